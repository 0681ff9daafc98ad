package com.solvilin.serversforminecraftpe.models.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class Tag(
    val id: Int? = null,
    val name: String? = null,
)

data class Server(
    val id: Int? = null,
    val name: String? = null,
    val address: String? = null,
    val logo: String? = null,
    val color: String? = null,
    val tags: List<Tag>? = null,
    val country: String? = null,
    val isOnline: Boolean? = null,
    val onlineUsers: Int? = null,
    val maxUsers: Int? = null,
    val ver: String? = null,
    val likes: Int? = null,
    val icon: String? = null,
    val small: String? = null,
    val description: String? = null,
) : Parcelable {
    /** The server travels through a Parcel as its JSON form. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Server> {
            override fun createFromParcel(parcel: Parcel): Server =
                Gson().fromJson(parcel.readString(), Server::class.java)

            override fun newArray(size: Int): Array<Server?> = arrayOfNulls(size)
        }
    }
}
