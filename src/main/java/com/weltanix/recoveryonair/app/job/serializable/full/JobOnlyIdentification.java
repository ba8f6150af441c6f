/*
 * Carries only a job's id and customer reference, the two keys used to find a job, as a small
 * Parcelable. Its write and read methods must stay in the same order.
 */
package com.weltanix.recoveryonair.app.job.serializable.full;

import android.os.Parcel;
import android.os.Parcelable;

public class JobOnlyIdentification implements Parcelable {

    public String job_id;
    public String Customer_Ref;

    public JobOnlyIdentification(String job_id, String customer_ref) {
        this.job_id = job_id;
        this.Customer_Ref = customer_ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the job id first and then the customer reference; the Parcel constructor must read
     * them in that order, or the two values swap without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.job_id);
        dest.writeString(this.Customer_Ref);
    }

    private JobOnlyIdentification(Parcel in) {
        this.job_id = in.readString();
        this.Customer_Ref = in.readString();
    }

    public static final Creator<JobOnlyIdentification> CREATOR = new Creator<JobOnlyIdentification>() {
        @Override
        public JobOnlyIdentification createFromParcel(Parcel source) {
            return new JobOnlyIdentification(source);
        }

        @Override
        public JobOnlyIdentification[] newArray(int size) {
            return new JobOnlyIdentification[size];
        }
    };
}
