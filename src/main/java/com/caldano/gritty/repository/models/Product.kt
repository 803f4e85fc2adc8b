package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * A product on sale (pass, membership, add-on, gift card): its name, price and kind. Its terms come as display attributes,
 * which app.chat's ProductAttributeFormatter turns into labels. Parcelable so that it can travel in
 * fragment arguments.
 */
data class Product(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("product_display_attributes")
    val productDisplayAttributes: List<ProductDisplayAttribute> = emptyList(),

    @SerializedName("name")
    val name: String = "",

    /** The price of one, in the studio's currency. */
    @SerializedName("price")
    val price: Double = 0.0,

    /** What the product is: "credits", "membership", "gift_card" or "add_on". */
    @SerializedName("kind")
    val kind: String? = null
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(productDisplayAttributes)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeString(kind)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product =
            Product(
                parcel.readString().orEmpty(),
                parcel.createTypedArrayList(ProductDisplayAttribute.CREATOR).orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readDouble(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
