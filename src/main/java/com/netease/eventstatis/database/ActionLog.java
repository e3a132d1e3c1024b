/*
 * A single logged event record that can be passed between Android components as a Parcelable and
 * serialized to JSON. Setters return the same instance, so a record can be built in one chained
 * expression. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.netease.eventstatis.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionLog implements Parcelable {

	private String eventId;
	private String category;
	private String attributes;
	private long time;
	private String clientVersion;
	private String osVersion;
	private String userId;

	/**
	 * attributes is expected to hold JSON object text and is nested as an object. If it cannot be
	 * parsed, the error is printed and attributes is left out, while the other fields are still
	 * written.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("eventId", eventId);
			obj.put("category", category);
			if(attributes!=null){
				try {
					JSONObject attr=new JSONObject(attributes);
					obj.put("attributes", attr);
				} catch (Exception ee){
					ee.printStackTrace();
				}
			}
			obj.put("time", time);
			obj.put("clientVersion", clientVersion);
			obj.put("osVersion", osVersion);
			obj.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String getEventId() {
		return eventId;
	}

	public String getCategory() {
		return category;
	}

	public String getAttributes() {
		return attributes;
	}

	public long getTime() {
		return time;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "ActionLog{" +
				"eventId='" + eventId + '\'' +
				", category='" + category + '\'' +
				", attributes='" + attributes + '\'' +
				", time=" + time +
				", clientVersion='" + clientVersion + '\'' +
				", osVersion='" + osVersion + '\'' +
				", userId='" + userId + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// This write order must match the read order in the Parcel constructor; reordering or
		// adding a field on one side only shifts every later value.
		out.writeString(eventId);
		out.writeString(category);
		out.writeString(attributes);
		out.writeLong(time);
		out.writeString(clientVersion);
		out.writeString(osVersion);
		out.writeString(userId);
	}

	public ActionLog(Parcel in) {
		eventId = in.readString();
		category = in.readString();
		attributes = in.readString();
		time = in.readLong();
		clientVersion = in.readString();
		osVersion = in.readString();
		userId = in.readString();
	}

	/**
	 * Lets Android recreate ActionLog instances and arrays from a Parcel through the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ActionLog> CREATOR = new Parcelable.Creator<ActionLog>() {

		public ActionLog createFromParcel(Parcel in) {
			return new ActionLog(in);
		}

		public ActionLog[] newArray(int size) {
			return new ActionLog[size];
		}

	};

	public ActionLog setEventId(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public ActionLog setCategory(String category) {
		this.category = category;
		return this;
	}

	public ActionLog setAttributes(String attributes) {
		this.attributes = attributes;
		return this;
	}

	public ActionLog setTime(long time) {
		this.time = time;
		return this;
	}

	public ActionLog setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
		return this;
	}

	public ActionLog setOsVersion(String osVersion) {
		this.osVersion = osVersion;
		return this;
	}

	public ActionLog setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * Used with the chained setters; string fields start null and time starts at zero.
	 */
	public ActionLog() {
	}
}
