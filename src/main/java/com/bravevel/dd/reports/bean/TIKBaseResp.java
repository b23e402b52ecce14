package com.bravevel.dd.reports.bean;

/**
 * The envelope of every server answer: {"code":0,"msg":"success","data":{...}}.
 * Response beans extend it with their own type, so that data holds their fields.
 */
public class TIKBaseResp<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
