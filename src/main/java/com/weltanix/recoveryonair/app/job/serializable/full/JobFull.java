/*
 * Holds one job's fields as public, mutable values and passes them between components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order and with the same types, because a Parcel stores no field names. Android rebuilds the
 * object through CREATOR. fromObj makes an independent copy: it shares the immutable strings but
 * copies the nested Job_Supplementary_Info through cloneObj.
 */
package com.weltanix.recoveryonair.app.job.serializable.full;

import android.os.Parcel;
import android.os.Parcelable;

/*
  This structure describes a job.
 */
public class JobFull implements Parcelable {

    public String job_id;

    public int JobStatus;

    public int JobStatusCalculated;
    public String JobStatusCalculated_Displayable;

    public String Receieved_Time;
    public String ATA_Time;
    public String Clear_Time;
    public String Accref;
    public String Customer_Name;

    public String Customer_Ref;
    public String Owner_Name;
    public String Owner_Telephone_Day;
    public String Vehicle_Location;
    public String Area;
    public String Vehicle_reg;

    public String Make;
    public String Model;
    public String Colour;
    public String EngineCC;
    public String Fault_Code;
    public String Fault_Desc;
    public String Towed_To;
    public String Remarks;
    public String MapLat;
    public String MapLon;

    public String trans;
    public int vehicle_mass;

    public String dest_lat;
    public String dest_lon;
    public String eid;
    public boolean is_read;

    /**
     * Starts as a new object, so a job built with the no-argument constructor, as JobFullConverter
     * does, can set supplementary flags without a null check.
     */
    public Job_Supplementary_Info supplementary_info = new Job_Supplementary_Info();

    /*no method body by design*/
    public JobFull() {
    }

    /**
     This factory allows for cloning a job
     @param jobFullToBeCloned job to clone
     @return a cloned copy of the passed job
     */
    public static JobFull fromObj(JobFull jobFullToBeCloned) {
        // The copy goes field by field, so any new field must be added here too; otherwise the
        // clone quietly keeps its default of null, 0 or false.
        JobFull jobFull = new JobFull();
        jobFull.job_id = jobFullToBeCloned.job_id;

        jobFull.JobStatus = jobFullToBeCloned.JobStatus;

        jobFull.JobStatusCalculated = jobFullToBeCloned.JobStatusCalculated;
        jobFull.JobStatusCalculated_Displayable = jobFullToBeCloned.JobStatusCalculated_Displayable;

        jobFull.Receieved_Time = jobFullToBeCloned.Receieved_Time;
        jobFull.ATA_Time = jobFullToBeCloned.ATA_Time;
        jobFull.Clear_Time = jobFullToBeCloned.Clear_Time;
        jobFull.Accref = jobFullToBeCloned.Accref;
        jobFull.Customer_Name = jobFullToBeCloned.Customer_Name;

        jobFull.Customer_Ref = jobFullToBeCloned.Customer_Ref;
        jobFull.Owner_Name = jobFullToBeCloned.Owner_Name;
        jobFull.Owner_Telephone_Day = jobFullToBeCloned.Owner_Telephone_Day;
        jobFull.Vehicle_Location = jobFullToBeCloned.Vehicle_Location;
        jobFull.Area = jobFullToBeCloned.Area;
        jobFull.Vehicle_reg = jobFullToBeCloned.Vehicle_reg;


        jobFull.Make = jobFullToBeCloned.Make;
        jobFull.Model = jobFullToBeCloned.Model;
        jobFull.Colour = jobFullToBeCloned.Colour;
        jobFull.EngineCC = jobFullToBeCloned.EngineCC;
        jobFull.Fault_Code = jobFullToBeCloned.Fault_Code;
        jobFull.Fault_Desc = jobFullToBeCloned.Fault_Desc;
        jobFull.Towed_To = jobFullToBeCloned.Towed_To;
        jobFull.Remarks = jobFullToBeCloned.Remarks;
        jobFull.MapLat = jobFullToBeCloned.MapLat;
        jobFull.MapLon = jobFullToBeCloned.MapLon;

        jobFull.trans = jobFullToBeCloned.trans;
        jobFull.vehicle_mass = jobFullToBeCloned.vehicle_mass;

        jobFull.dest_lat = jobFullToBeCloned.dest_lat;
        jobFull.dest_lon = jobFullToBeCloned.dest_lon;
        jobFull.eid = jobFullToBeCloned.eid;
        jobFull.is_read = jobFullToBeCloned.is_read;

        // Strings are immutable and primitives are copied by value, so only this nested object
        // needs its own copy. Sharing it would let a change to allow_photo_upload on one job
        // appear on the other.
        jobFull.supplementary_info = Job_Supplementary_Info.cloneObj(jobFullToBeCloned.supplementary_info);

        return jobFull;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire format. Each write must match the read at the same position in
        // the private constructor below, one for one and with the same type.
        dest.writeString(this.job_id);
        dest.writeInt(this.JobStatus);
        dest.writeInt(this.JobStatusCalculated);
        dest.writeString(this.JobStatusCalculated_Displayable);

        dest.writeString(this.Receieved_Time);
        dest.writeString(this.ATA_Time);
        dest.writeString(this.Clear_Time);
        dest.writeString(this.Accref);
        dest.writeString(this.Customer_Name);

        dest.writeString(this.Customer_Ref);
        dest.writeString(this.Owner_Name);
        dest.writeString(this.Owner_Telephone_Day);
        dest.writeString(this.Vehicle_Location);
        dest.writeString(this.Area);
        dest.writeString(this.Vehicle_reg);

        dest.writeString(this.Make);

        dest.writeString(this.Model);

        dest.writeString(this.Colour);
        dest.writeString(this.EngineCC);

        dest.writeString(this.Fault_Code);
        dest.writeString(this.Fault_Desc);
        dest.writeString(this.Towed_To);
        dest.writeString(this.Remarks);
        dest.writeString(this.MapLat);
        dest.writeString(this.MapLon);
        dest.writeString(this.trans);

        dest.writeInt(this.vehicle_mass);

        dest.writeString(this.dest_lat);
        dest.writeString(this.dest_lon);
        dest.writeString(this.eid);

        // The flag is written as a byte, 1 for true and 0 for false. It is read back as true for
        // any byte that is not zero.
        dest.writeByte((byte) (this.is_read ? 1 : 0));

        // Written together with its class name, so the reader needs a class loader that can find
        // Job_Supplementary_Info.
        dest.writeParcelable(this.supplementary_info, flags);
    }

    /**
     * Android finds this static field by name and uses it to rebuild JobFull objects and arrays
     * from a Parcel.
     */
    public static final Creator<JobFull> CREATOR = new Creator<JobFull>() {
        @Override
        public JobFull createFromParcel(Parcel source) {
            return new JobFull(source);
        }

        @Override
        public JobFull[] newArray(int size) {
            return new JobFull[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two reads of the same type would
     * not fail but would put values into the wrong fields. A type mismatch would throw off every
     * read after it.
     */
    private JobFull(Parcel in) {

        this.job_id = in.readString();
        this.JobStatus = in.readInt();
        this.JobStatusCalculated = in.readInt();
        this.JobStatusCalculated_Displayable = in.readString();

        this.Receieved_Time = in.readString();
        this.ATA_Time = in.readString();
        this.Clear_Time = in.readString();
        this.Accref = in.readString();
        this.Customer_Name = in.readString();

        this.Customer_Ref = in.readString();
        this.Owner_Name = in.readString();
        this.Owner_Telephone_Day = in.readString();
        this.Vehicle_Location = in.readString();
        this.Area = in.readString();
        this.Vehicle_reg = in.readString();

        this.Make = in.readString();

        this.Model = in.readString();

        this.Colour = in.readString();
        this.EngineCC = in.readString();

        this.Fault_Code = in.readString();
        this.Fault_Desc = in.readString();
        this.Towed_To = in.readString();
        this.Remarks = in.readString();
        this.MapLat = in.readString();
        this.MapLon = in.readString();
        this.trans = in.readString();

        this.vehicle_mass = in.readInt();

        this.dest_lat = in.readString();
        this.dest_lon = in.readString();
        this.eid = in.readString();

        this.is_read = in.readByte() != 0;
        // Passes the nested class's own loader so the class name stored in the parcel can be
        // resolved.
        this.supplementary_info = in.readParcelable(Job_Supplementary_Info.class.getClassLoader());
    }

    /**
     * Extra flags for each job, carried beside the main fields. Its one field is stored in a
     * parcel as a single byte.
     */
    public static class Job_Supplementary_Info implements Parcelable {

        public boolean allow_photo_upload;

        public Job_Supplementary_Info() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        private Job_Supplementary_Info(Parcel in) {
            allow_photo_upload = in.readByte() != 0;
        }

        /**
         * Creates a new instance and copies the flag, so the result shares no state with the
         * argument.
         */
        public static Job_Supplementary_Info cloneObj(Job_Supplementary_Info jobSupplementaryInfo) {
            Job_Supplementary_Info supplementary_info = new Job_Supplementary_Info();
            supplementary_info.allow_photo_upload = jobSupplementaryInfo.allow_photo_upload;
            return supplementary_info;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.allow_photo_upload ? 1 : 0));
        }

        public static final Creator<Job_Supplementary_Info> CREATOR = new Creator<Job_Supplementary_Info>() {
            @Override
            public Job_Supplementary_Info createFromParcel(Parcel source) {
                return new Job_Supplementary_Info(source);
            }

            @Override
            public Job_Supplementary_Info[] newArray(int size) {
                return new Job_Supplementary_Info[size];
            }
        };
    }
}
