package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A product on sale (pass, membership, add-on, gift card). Its terms come as display attributes,
 * which app.chat's ProductAttributeFormatter turns into labels. Parcelable so that it can travel in
 * fragment arguments.
 */
data class Product(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("product_display_attributes")
    val productDisplayAttributes: List<ProductDisplayAttribute> = emptyList()
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(productDisplayAttributes)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product =
            Product(
                parcel.readString().orEmpty(),
                parcel.createTypedArrayList(ProductDisplayAttribute.CREATOR).orEmpty()
            )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
