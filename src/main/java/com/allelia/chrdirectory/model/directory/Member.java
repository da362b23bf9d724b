/*
 * Holds one directory member as eighteen strings, which Gson fills from JSON and which Android
 * components can pass between each other as a Parcelable. Gson maps keys through @SerializedName,
 * so for example "prayer_group" lands in prayerGroup. The Parcelable side works in two steps:
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an object by calling
 * the Parcel constructor, which reads them back in that same order.
 */
package com.allelia.chrdirectory.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member implements Parcelable {

  @SerializedName("id")
  @Expose
  private String id;
  @SerializedName("internalID")
  @Expose
  private String internalID;
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("relationid")
  @Expose
  private String relationid;
  @SerializedName("relationship")
  @Expose
  private String relationship;
  @SerializedName("home_address")
  @Expose
  private String homeAddress;
  @SerializedName("email")
  @Expose
  private String email;
  @SerializedName("address")
  @Expose
  private String address;
  @SerializedName("telephone")
  @Expose
  private String telephone;
  @SerializedName("secondary")
  @Expose
  private String secondary;
  @SerializedName("prayer_groupid")
  @Expose
  private String prayerGroupid;
  @SerializedName("prayer_group")
  @Expose
  private String prayerGroup;
  @SerializedName("image")
  @Expose
  private String image;
  @SerializedName("family_photo")
  @Expose
  private String familyPhoto;
  /**
   * The coordinates stay strings, so a caller must parse them, and Double.parseDouble throws on
   * null or non-numeric text.
   */
  @SerializedName("latitude")
  @Expose
  private String latitude;
  @SerializedName("longitude")
  @Expose
  private String longitude;
  @SerializedName("last_modified")
  @Expose
  private String lastModified;
  @SerializedName("del_status")
  @Expose
  private String delStatus;

  public String getId() {
    return id;
  }


  public String getInternalID() {
    return internalID;
  }

  public String getName() {
    return name;
  }

  public String getRelationid() {
    return relationid;
  }

  public String getRelationship() {
    return relationship;
  }

  public String getHomeAddress() {
    return homeAddress;
  }

  public String getEmail() {
    return email;
  }

  public String getAddress() {
    return address;
  }

  public String getTelephone() {
    return telephone;
  }

  public String getSecondary() {
    return secondary;
  }

  public String getPrayerGroupid() {
    return prayerGroupid;
  }

  public String getPrayerGroup() {
    return prayerGroup;
  }

  public String getImage() {
    return image;
  }

  public String getFamilyPhoto() {
    return familyPhoto;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getLastModified() {
    return lastModified;
  }

  public String getDelStatus() {
    return delStatus;
  }

  /**
   * Android uses this static CREATOR to recreate Member objects from a Parcel and to allocate
   * typed arrays; without it the framework cannot rebuild a parcelled Member.
   */
  public static final Creator<Member> CREATOR = new Creator<Member>() {
    @Override
    public Member createFromParcel(Parcel source) {
      return new Member(source);
    }

    @Override
    public Member[] newArray(int size) {
      return new Member[size];
    }
  };

  /**
   * Returns 0 because no field is a file descriptor or other special object.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes all eighteen fields as strings. Parcel.writeString accepts null, so unset fields
   * round-trip as null. Adding, removing or reordering a field here needs the same change in the
   * Parcel constructor, or every later field is read into the wrong slot.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.internalID);
    dest.writeString(this.name);
    dest.writeString(this.relationid);
    dest.writeString(this.relationship);
    dest.writeString(this.homeAddress);
    dest.writeString(this.email);
    dest.writeString(this.address);
    dest.writeString(this.telephone);
    dest.writeString(this.secondary);
    dest.writeString(this.prayerGroupid);
    dest.writeString(this.prayerGroup);
    dest.writeString(this.image);
    dest.writeString(this.familyPhoto);
    dest.writeString(this.latitude);
    dest.writeString(this.longitude);
    dest.writeString(this.lastModified);
    dest.writeString(this.delStatus);
  }

  /**
   * Declaring the Parcel constructor removes the implicit default one, so this no-argument
   * constructor is needed; Gson can use it to create the object before filling its fields.
   */
  public Member() {
  }

  /**
   * Reads the strings back in exactly the order writeToParcel wrote them. The reads carry no field
   * names, so position alone decides which value goes where.
   */
  protected Member(Parcel in) {
    this.id = in.readString();
    this.internalID = in.readString();
    this.name = in.readString();
    this.relationid = in.readString();
    this.relationship = in.readString();
    this.homeAddress = in.readString();
    this.email = in.readString();
    this.address = in.readString();
    this.telephone = in.readString();
    this.secondary = in.readString();
    this.prayerGroupid = in.readString();
    this.prayerGroup = in.readString();
    this.image = in.readString();
    this.familyPhoto = in.readString();
    this.latitude = in.readString();
    this.longitude = in.readString();
    this.lastModified = in.readString();
    this.delStatus = in.readString();
  }
}
