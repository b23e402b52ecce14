package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import parcel.ParcelReader;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's fields end; the loop below
        // reads fields until it reaches it.
        int end = ParcelReader.readObjectHeader(parcel);
        ArrayList features = null;
        String stringField3 = null;
        String stringField4 = null;
        boolean booleanField = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int v = ParcelReader.getFieldId(header);
            if (v != 1) {
                if (v != 2) {
                    if (v != 3) {
                        if (v != 4) {
                            // Fields with ids other than 1 to 4 are skipped, not rejected, so a
                            // payload carrying extra fields still parses.
                            ParcelReader.skipField(parcel, header);
                        } else {
                            stringField4 = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        stringField3 = ParcelReader.readString(parcel, header);
                    }
                } else {
                    booleanField = ParcelReader.readBoolean(parcel, header);
                }
            } else {
                features = ParcelReader.readTypedList(parcel, header, Feature.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the end position.
        ParcelReader.ensureAtEnd(parcel, end);
        // A field absent from the parcel keeps its default: a null list, null strings or false.
        return new ApiFeatureRequest(features, booleanField, stringField3, stringField4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
