/*
 * Opens this Flutter activity, passing a Gson-serialized JsonObject as a string extra.
 */
package com.valnevia.tin_flutter

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.flutter.embedding.android.FlutterActivity

class InsActivity : FlutterActivity(){

    companion object{
        fun start(context: Context,jsonObject: JsonObject){
            val intent = Intent(context,InsActivity::class.java)
            // Receivers read a JSON string under "jsonObject" and must parse it back.
            intent.putExtra("jsonObject",Gson().toJson(jsonObject))
            context.startActivity(intent)
        }

    }
}
