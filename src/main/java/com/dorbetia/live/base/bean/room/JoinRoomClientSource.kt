/*
 * Describes where a room join came from (page, source, sub-source, status and a free-form tag) and
 * flattens the parts present into one dash-joined string through `value`. The class can be carried
 * by kotlinx serialization, Java serialization or an Android Parcel. On the Parcel path, each enum
 * is written as a presence int followed by its constant name, and `Creator` reads the fields back
 * in exactly that order.
 */
package com.dorbetia.live.base.bean.room

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class JoinRoomClientSource(
    val page: Page? = null,
    val source: Source? = null,
    val subSource: SubSource? = null,
    val status: Status? = null,
    val sourceTag :String? = null,
) : Parcelable, java.io.Serializable {

    /**
     * Appends each non-null part in fixed order, each behind a "-". For example, page=Room and
     * status=Online give "Room-Online". With every part null the result is empty.
     */
    val value : String
        get(){
            val builder = StringBuilder()
            page?.let{
                builder.append(it.value)
            }
            source?.let{
                builder.append("-")
                    .append(it.value)
            }
            subSource?.let{
                builder.append("-")
                    .append(it.value)
            }
            status?.let{
                builder.append("-")
                    .append(it.value)
            }
            sourceTag?.let{
                builder.append("-")
                    .append(it)
            }
            // With no page, the first part still starts with "-", so it is stripped. For example,
            // source=Push alone gives "Push", not "-Push".
            if (builder.startsWith("-")){
                builder.deleteRange(0,1)
            }
            return builder.toString()
        }


    enum class Page(val value: String) {
        Publish("Publish"),
        FollowTab("FollowTab"),
        HomeRecommend("HomeRecommend"),
        HomeCategory("HomeCategory"),
        HomeNearby("HomeNearby"),
        Search("Search"),
        Room("Room"),
        /**
         * The string differs from the constant name. `value` uses "Replay", while the Parcel
         * stores "LiveReplay".
         */
        LiveReplay("Replay"),
        Youth("Youth")
    }


    enum class Source(val value: String) {

        Cover("Cover"),
        GuessLike("GuessLike"),
        List("List"),
        InputMethod("InputMethod"),
        Push("Push"),
        RecommendDialog("RecommendDialog"),
        SwitchRoom("SwitchRoom"),
        Weibo("weibo"),
        MusicPlayer("audioguild")
    }

    enum class SubSource(val value: String) {
        Resource("Resource")
    }

    enum class Status(val value: String) {
        Online("Online"),
        Offline("Offline"),
        Afk("Afk"),
        Ban("Ban"),
        Unknow("Unknow");


        companion object {
            /**
             * Code 0 maps to Ban rather than Unknow. Any code outside 0..3, such as 7 or -1, maps
             * to Unknow.
             */
            fun of(status: Int): Status {
                return when(status){
                    1 -> Online
                    2 -> Offline
                    3 -> Afk
                    0 -> Ban
                    else -> Unknow
                }
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match `createFromParcel`. The constant `name` is written, not `value`,
     * because reading uses `valueOf`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (page == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(page.name)
        }
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(source.name)
        }
        if (subSource == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(subSource.name)
        }
        if (status == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        // Written with no presence flag, since `writeString` and `readString` carry null
        // themselves.
        dest.writeString(sourceTag)
    }

    class Creator : Parcelable.Creator<JoinRoomClientSource> {
        override fun createFromParcel(parcel: Parcel): JoinRoomClientSource {
            // Arguments are evaluated left to right, so the reads follow the write order.
            // `valueOf` throws if a stored name no longer matches a constant.
            return JoinRoomClientSource(
                if (parcel.readInt() == 0) null else Page.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Source.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else SubSource.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<JoinRoomClientSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinRoomClientSource> = Creator()
    }
}
