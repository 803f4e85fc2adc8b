/*
 * Lists quantities from 1 up to a maximum and reports the tapped one through onQuantitySelected
 * before dismissing. newInstance stores the current quantity and the optional maximum as
 * arguments, and lazy properties read them back on first use. onViewCreated builds one
 * QuantityItem per number, marks the item whose text equals the current quantity, and passes the
 * list to an AddonsAdapter. That adapter's factory makes a QuantityViewHolder for every view type.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldano.gfxfit.R
import app.layout.binding.QuantityDialogBinding
import app.messages.withArguments
import app.ui.components.QuantityItem
import app.ui.components.QuantityViewHolder
import adapters.AddonsAdapter
import recycler.BaseViewHolder
import app.ui.adapter.ComponentItem
import recycler.ComponentFactory as ComponentViewHolderFactory

class QuantityDialogFragment : TruncatedComposableDialogFragment() {

    init {
        logging.Logger.DEFAULT.info()
    }

    companion object {
        fun newInstance(quantity: String, maxQuantity: Int? = null): QuantityDialogFragment {
            logging.Logger.DEFAULT.debug { "quantity=$quantity, maxQuantity=$maxQuantity" }
            return QuantityDialogFragment()
                .withArguments(
                    "QUANTITY_KEY" to quantity,
                    "MAX_QUANTITY_KEY" to maxQuantity
                )
        }
    }

    private var _binding: QuantityDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Not saved in the arguments, so it is null after the fragment is recreated; while it is null,
     * a tap only dismisses.
     */
    var onQuantitySelected: ((String) -> Unit)? = null
    private val quantityArg: String by lazy {
        // A missing value becomes "0", which matches no item because the list starts at 1.
        requireArguments().getString("QUANTITY_KEY") ?: "0"
    }

    private val maxQuantityArg: Int by lazy {
        // Falls back to 7 when no Int is stored under the key, so newInstance(quantity) without a
        // maximum offers 1..7.
        requireArguments().getInt("MAX_QUANTITY_KEY", 7)
    }

    private val viewHolderFactory: ComponentViewHolderFactory by lazy {
        object : ComponentViewHolderFactory {
            init {
                logging.Logger.DEFAULT.info()
            }

            /**
             * viewType is ignored; every row is a QuantityViewHolder.
             */
            override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out ComponentItem> {
                logging.Logger.DEFAULT.debug()
                return QuantityViewHolder(view)
            }
        }
    }

    private val quantityAdapter: AddonsAdapter by lazy {
        AddonsAdapter(viewHolderFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logging.Logger.DEFAULT.debug()
        super.onViewCreated(view, savedInstanceState)
        binding.quantityList.adapter = quantityAdapter
        binding.quantityTitle.text = getString(R.string.quantity)
        val quantityList: MutableList<QuantityItem> = mutableListOf()
        // With maxQuantityArg 5 and quantityArg "3", this builds items "1".."5" with "3" selected.
        // A maximum below 1 gives an empty range and an empty list.
        for (quantity in 1..maxQuantityArg) {
            logging.Logger.DEFAULT.verbose { "map: quantity Int=$quantity" }
            val qty = quantity.toString()
            quantityList.add(
                QuantityItem(qty, isSelected = qty == quantityArg) { updatedQty ->
                    logging.Logger.DEFAULT.verbose { "qty=$updatedQty" }
                    onQuantitySelected?.invoke(updatedQty)
                    dismiss()
                }
            )
        }
        quantityAdapter.setItems(quantityList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logging.Logger.DEFAULT.debug()
        _binding = QuantityDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        logging.Logger.DEFAULT.debug()
        super.onDestroyView()
        _binding = null
    }
}
