/*
 * Turns reservation and order data into display strings and ordered lists of list items. Titles
 * and labels are picked from resources by add-on count, ownership and waitlist status. The two
 * list builders assemble spacers, dividers, a checkout action, headers and add-on cards, and
 * buildAddOnComponents calls the title and label builders for its checkout action. Each list
 * builder returns an empty list when its key input is missing.
 */
package app.chat

import android.content.res.Resources
import app.ui.components.AddonComponent
import app.ui.components.SuggestedAddonsSection
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import app.ui.adapter.ComponentItem
import items.CheckoutAction
import app.ui.items.Header
import items.ItemIcon
import app.ui.items.ItemStyle as ResourceStyle
import logging.Logger
import orders.OrderUtils
import app.ui.divider.DividerItem
import spacing.SpacerItem

/**
 * Builds the texts and [ComponentItem]s for a reservation and its add-ons.
 */
class ReservationComponentFactory(private val resources: Resources) {

  init {
    Logger.created()
  }

  /**
   * Picks one of two fixed literal strings by emptiness alone, without using resources.
   */
  fun buildAddOnsTitle(addOns: List<Order>): String {
    Logger.called()
    return if (addOns.isEmpty()) {
      "NO Prior Add Ons Title"
    } else {
      "With Prior Add Ons Title"
    }
  }

  /**
   * The count formatted into the label is whatever OrderUtils.orderQuantity returns for the list,
   * not addOns.size.
   */
  fun buildAddOnsLabel(addOns: List<Order>): String {
    Logger.called()
    return if (addOns.isEmpty()) {
      resources.getString(R.string.buy_an_addon)
    } else {
      resources.getString(
        R.string.addons_with_count,
        OrderUtils.orderQuantity(addOns),
      )
    }
  }

  /**
   * Checks ownership first, then waitlist status; non-waitlist reservations of both kinds use the
   * same confirmation title with the owner or guest word inserted.
   */
  fun buildReservationTitle(reservation: Reservation): String {
    Logger.called()
    val iAmOwner: Boolean = reservation.isBookedForMe
    val youre = if (iAmOwner) resources.getString(R.string.youre) else resources.getString(R.string.guest)
    return if (iAmOwner) {
      if (reservation.isWaitlistReservation) {
        // A known position is formatted into the message; a null position falls back to the
        // generic waitlist text, and the guest branch below does the same.
        reservation.waitlistPosition?.let {
          resources.getString(R.string.wait_list_position_msg, it)
            ?: resources.getString(R.string.wait_list_msg)
        } ?: resources.getString(R.string.wait_list_msg)
      } else {
        resources.getString(R.string.reserve_confirmation_title, youre)
      }
    } else {
      if (reservation.isWaitlistReservation) {
        reservation.waitlistPosition?.let {
          resources.getString(R.string.guest_wait_list_position_msg, it)
            ?: resources.getString(R.string.guest_wait_list_msg)
        } ?: resources.getString(R.string.guest_wait_list_msg)
      } else {
        resources.getString(R.string.reserve_confirmation_title, youre)
      }
    }
  }


  /**
   * Null yields nothing, but an empty list still yields spacer, divider and a checkout action with
   * the no-add-ons title and buy label.
   */
  fun buildAddOnComponents(
    addOns: List<Order>?,
  ): List<ComponentItem> {
    Logger.called()
    return if (addOns == null) {
      emptyList()
    } else {
      mutableListOf(
        SpacerItem(
          id = "Add Ons Spacer Id",
          height = 16,
          backgroundColor = ResourceStyle.ColorResource(
            colorRes = R.color.space_gray,
          ),
        ),
        DividerItem(
          id = "Add Ons Divider Id",
          startMargin = 16,
          endMargin = 16,
          color = ResourceStyle.ColorResource(
            colorRes = R.color.divider_gray,
          ),
        ),
        CheckoutAction(
          title = buildAddOnsTitle(addOns),
          subtitle = buildAddOnsLabel(addOns),
          actionIcon = ItemIcon(
            drawableRes = R.drawable.ic_chevron,
          ),
          subtitleColor = ResourceStyle.ColorResource(
            colorRes = R.color.space_gray,
          ),
          topMargin = 12,
        ),
      ).apply {
        // With add-ons present, a view-details header and bottom spacer follow, giving five items
        // instead of three.
        if (addOns.isNotEmpty()) {
          this.add(
            Header(
              id = "View Add Ons Subtitle Id",
              title = resources.getString(
                R.string.view_order_details,
              ),
              textStyle = ResourceStyle.ColorResource(
                colorRes = R.color.secondary_gray,
              ),
              backgroundColor = ResourceStyle.ColorResource(
                colorRes = R.color.space_gray,
              ),
            ),
          )
          this.add(
            SpacerItem(
              id = "View Add Ons Subtitle Bottom Margin",
              height = 16,
              backgroundColor = ResourceStyle.ColorResource(
                colorRes = R.color.space_gray,
              ),
            ),
          )
        }
      }
    }
  }

  /**
   * Without a class location the result is empty; otherwise it is either empty or exactly one
   * spacer followed by one section holding the cards.
   */
  fun buildSuggestedAddOns(
    reservation: Reservation,
    productSections: List<ProductSection>?,
  ): List<ComponentItem> {
    Logger.called()
    val locationId: String? = reservation.scheduledClass.location?.id

    return if (locationId == null) {
      emptyList()
    } else {

      // at most three products across all sections
      val products: List<Product>? =
        productSections
          ?.map { section ->
            Logger.debug { "map: ProductSection=$section" }
            section.products
          }
          ?.flatten()
          ?.take(3)

      val addOnComponents = mutableListOf<AddonComponent>()
      products?.forEachIndexed { index, product ->
        val reservationId = reservation.id
        // First card is quarter width, last is third, any middle is half: three products give
        // quarter, half, third; two give quarter, third; one matches index 0 and is quarter.
        val widthType =
          when (index) {
            0 -> AddonComponent.Companion.WidthType.PartialWidth.QuarterWidth
            products.lastIndex -> AddonComponent.Companion.WidthType.PartialWidth.ThirdWidth
            else -> AddonComponent.Companion.WidthType.PartialWidth.HalfWidth
          }
        val addonComponent = AddonComponent(product, widthType, locationId, reservationId, true)
        addOnComponents.add(addonComponent)
      }
      // Null sections or all-empty sections give no spacer or section.
      if (addOnComponents.isEmpty()) {
        emptyList()
      } else {
        listOf(
          SpacerItem(
            id = "Suggested Add-Ons top spacer",
            height = 6,
            backgroundColor =
              ResourceStyle.ColorResource(
                R.color.space_gray,
              ),
          ),
          SuggestedAddonsSection(
            id = "Suggested Addons Section",
            addOnsComponents = addOnComponents,
          ),
        ).also { components ->
          Logger.debug { "components=$components" }
        }
      }
    }
  }

  companion object
}
