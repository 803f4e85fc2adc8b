/*
 * Shows the confirmation of a reservation that was checked in as it was made, with rows built by
 * ReserveFilter. onViewCreated attaches the list and the book-another button. It then passes three
 * things to stateMachine.start: the reservation from the arguments, and the two lists that
 * newInstance set. The presenter answers through onReserveClicked, which fills the adapter,
 * toggles e and shows messages. The binding exists only between onCreateView and onDestroyView.
 */
package com.caldano.gritty.ui.reserve

import adapters.AddonsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.chat.showSnackbar
import app.layout.binding.FragmentReserveConfirmationBinding
import app.messages.withArguments
import app.reserve.ClassReserveListener
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import javax.inject.Inject
import logging.Logger

/**
 * The confirmation of a reservation that was checked in as it was made: the reservation, the
 * add-ons bought for it and suggested add-ons, and "book another".
 */
class ReserveConfirmationCheckedInFragment : BaseFragment(), ClassReserveListener {

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var stateMachine: ReserveFilter

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * through the !!.
     */
    private var _binding: FragmentReserveConfirmationBinding? = null
    private val binding get() = _binding!!

    private val adapter by lazy { AddonsAdapter(componentFactory) }

    private var torraTro: List<Order> = emptyList()
    private var suggestedAddons: List<ProductSection> = emptyList()

    /**
     * Read from the arguments on first use; the !! requires the fragment to have been built by
     * newInstance.
     */
    val reservation: Reservation by lazy { requireArguments().getParcelable<Reservation>(ARG_RESERVATION)!! }

    override fun onReserveClicked(reserveClassItem: ReserveClassItem) {
        Logger.debug { "state=$reserveClassItem" }
        // start() renders ComponentsUpdated and then Idle while onViewCreated is still running,
        // before the fragment is started. launchWhenStarted holds both until onStart and then runs
        // them in that order, after the binding has been inflated.
        lifecycleScope.launchWhenStarted {
            // Idle, HideLoading and every other state fall to the last branch and only hide e.
            // Loading shows e, and Message hides e and shows its text in a snackbar anchored on d.
            when (reserveClassItem) {
                is ReserveConfirmationState.ComponentsUpdated -> adapter.setItems(reserveClassItem.items)
                is ReserveConfirmationState.Loading -> binding.e.visibility = View.VISIBLE
                is ReserveConfirmationState.Message -> {
                    binding.e.visibility = View.GONE
                    showSnackbar(binding.d, reserveClassItem.message)
                }
                else -> binding.e.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        _binding = FragmentReserveConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        binding.g.adapter = adapter
        // On this screen c is hidden and b becomes the book-another button, whose tap goes to
        // ReserveFilter.bookAnother.
        binding.c.visibility = View.GONE
        binding.b.visibility = View.VISIBLE
        binding.b.setText(R.string.label_book_another)
        binding.b.setOnClickListener {
            Logger.info { "CLICK: book another" }
            stateMachine.bookAnother()
        }
        stateMachine.start(reservation, torraTro, suggestedAddons)
    }

    override fun onDestroyView() {
        Logger.trace()
        // The list's adapter is detached while the binding still exists; the binding is cleared
        // only after super.onDestroyView returns.
        binding.g.adapter = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_RESERVATION = "ReserveConfirmationCheckedInFragment_reservation"

        fun newInstance(
            reservation: Reservation,
            torraTro: List<Order>,
            suggestedAddons: List<ProductSection>
        ): ReserveConfirmationCheckedInFragment {
            Logger.trace { "reservation=${reservation.id}" }
            // The reservation travels in the arguments bundle, while the add-on lists are set as
            // plain fields on the new instance.
            return ReserveConfirmationCheckedInFragment().withArguments(ARG_RESERVATION to reservation).also {
                it.torraTro = torraTro
                it.suggestedAddons = suggestedAddons
            }
        }
    }
}
