/*
 * Rebuilds an ApiFeatureRequest from a safe-parcel. It reads the object header to find where the
 * data ends, walks each field header by field id until that end, then checks that reading stopped
 * exactly there.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList features = null;
        String stringField3 = null;
        String stringField4 = null;
        boolean booleanField = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            // Field id 1 is the Feature list, 2 the boolean, 3 and 4 the strings; any other id is
            // skipped instead of failing.
            if (v != 1) {
                if (v != 2) {
                    if (v != 3) {
                        if (v != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            stringField4 = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        stringField3 = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    booleanField = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields never seen keep null or false; the constructor takes the boolean before the two
        // strings, unlike the id order.
        return new ApiFeatureRequest(features, booleanField, stringField3, stringField4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
