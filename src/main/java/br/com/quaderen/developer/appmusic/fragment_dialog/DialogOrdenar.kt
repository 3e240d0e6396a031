/*
 * Bottom sheet that lets the user pick a MediaStore audio column to sort by and a direction,
 * prefilled from the arguments set by newInstance. setupDialog inflates the layout, reads the
 * arguments, then checks the matching radio buttons, which are told apart by their tag strings. On
 * OK, clickOK maps the checked tags back to a column and a direction and passes both to
 * responseStrings as strings. For the date column the direction is flipped both when shown and
 * when reported, so an unchanged dialog returns the values it received.
 */
package br.com.quaderen.developer.appmusic.fragment_dialog

import android.app.Dialog
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.interfaces.ResponseStrings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogOrdenar : BottomSheetDialogFragment() {
    lateinit var rbDecrescente: RadioButton

    lateinit var btnOK: Button
    lateinit var btnCancel: Button
    lateinit var rgBy: RadioGroup
    lateinit var rgOrdem: RadioGroup
    lateinit var rbCrescente: RadioButton
    private lateinit var contentView: View

    /**
     * Receives the chosen column and direction; if left null, the choice is dropped but the dialog
     * still closes.
     */
    var responseStrings: ResponseStrings? = null

    /**
     * Kept only when the fragment has no arguments; a bundle lacking the key makes getBoolean
     * yield false.
     */
    var crescente = true // default value
    lateinit var orderByMusic : String

    companion object {
        fun newInstance(crescente: Boolean, orderByMusic: String): DialogOrdenar {
            val bundle = Bundle()
            bundle.putBoolean("crescente", crescente)
            bundle.putString("orderByMusic", orderByMusic)
            val fragment = DialogOrdenar()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        contentView = View.inflate(context, R.layout.dialog_ordenar, null)
        // Must run before setCheckedFromSaved, which reads orderByMusic; that lateinit field is
        // set only when arguments exist, so the dialog needs to be built through newInstance.
        getMyArguments()
        btnOK = contentView.findViewById(R.id.btnOK)
        btnCancel = contentView.findViewById(R.id.btnCancel)
        rgBy = contentView.findViewById(R.id.rgBy)
        rgOrdem = contentView.findViewById(R.id.rgOrdem)
        rbCrescente = contentView.findViewById(R.id.rbCrescente)
        rbDecrescente = contentView.findViewById(R.id.rbDecrescente)

        // Registered before the saved state is applied, so the programmatic checks below also
        // relabel the direction buttons.
        rgBy.setOnCheckedChangeListener { group, checkedId -> setTitleItensByCheckedItem() }

        btnCancel.setOnClickListener { dismiss() }
        setCheckedFromSaved()

        btnOK.setOnClickListener {
            clickOK()
        }

        dialog.setContentView(contentView)
    }

    private fun clickOK() {
        val checkedIdBy = contentView.findViewById<RadioButton>(rgBy.checkedRadioButtonId).tag.toString()
        val checkedIdOrdem = contentView.findViewById<RadioButton>(rgOrdem.checkedRadioButtonId).tag.toString()
        // Maps the tag to a column; an unknown tag falls back to DATE_ADDED.
        val orderBy = when (checkedIdBy) {
                        "rbArtista" -> MediaStore.Audio.Media.ARTIST
                        "rbAlbum" -> MediaStore.Audio.Media.ALBUM
                        "rbNome" -> MediaStore.Audio.Media.TITLE
                        "rbDuracao" -> MediaStore.Audio.Media.DURATION
                        "rbTamanho" -> MediaStore.Audio.Media.SIZE
                        "rbData" -> MediaStore.Audio.Media.DATE_ADDED
                        else ->  MediaStore.Audio.Media.DATE_ADDED
                    }

        // DATE_ADDED is in inverse order

        var crescente = when (checkedIdOrdem) {
                            "rbCrescente" -> true
                            else -> false
                        }
        // Example: date with rbDecrescente checked gives false, flipped to true, matching the
        // inversion in setCheckedFromSaved.
        if (checkedIdBy == "rbData") crescente = !crescente

        // The direction travels as the string "true" or "false".
        responseStrings?.finished(orderBy, crescente.toString())

        dismiss()
    }

    /** Get the arguments passed to the fragment and set the crescente and orderByMusic variables
     */

    private fun getMyArguments() {
        val bundle = arguments
        if (bundle != null) {
            crescente = bundle.getBoolean("crescente")
            // A missing key gives null, which toString turns into "null", a value that matches no
            // column below.
            orderByMusic = bundle.getString("orderByMusic").toString()
        }
    }

    private fun setCheckedFromSaved() {
        // The direction is set first; the DATE_ADDED branch then overrides it with the inverted
        // choice.
        if (crescente) rgOrdem.check(R.id.rbCrescente) else rgOrdem.check(R.id.rbDecrescente)
        // A column not listed here leaves rgBy as the layout left it.
        when (orderByMusic) {
            MediaStore.Audio.Media.ARTIST -> rgBy.check(R.id.rbArtista)
            MediaStore.Audio.Media.ALBUM -> rgBy.check(R.id.rbAlbum)
            MediaStore.Audio.Media.TITLE -> rgBy.check(R.id.rbNome)
            MediaStore.Audio.Media.DURATION -> rgBy.check(R.id.rbDuracao)
            MediaStore.Audio.Media.SIZE -> rgBy.check(R.id.rbTamanho)
            MediaStore.Audio.Media.DATE_ADDED -> {
                rgBy.check(R.id.rbData)
                if (crescente) {
                    rgOrdem.check(R.id.rbDecrescente)
                } else {
                    rgOrdem.check(R.id.rbCrescente)
                }
            }
        }
        // Called directly too, since check fires the listener only when the selection actually
        // changes.
        setTitleItensByCheckedItem()
    }

    /** Set the titles of the order options according to the checked sort field
     */

    private fun setTitleItensByCheckedItem() {
        val checkedId = contentView.findViewById<RadioButton>(rgBy.checkedRadioButtonId).tag.toString()
        // Date, size and duration get their own wording for the two directions; every other column
        // uses the generic labels.
        when (checkedId) {
            "rbData" -> {
                rbCrescente.text = getText(R.string.sort_Crescente_Data)
                rbDecrescente.text = getText(R.string.sort_Decrescente_Data)
            }
            "rbTamanho" -> {
                rbCrescente.text = getText(R.string.sort_Crescente_Tamanho)
                rbDecrescente.text = getText(R.string.sort_Decrescente_Tamanho)
            }
            "rbDuracao" -> {
                rbCrescente.text = getText(R.string.sort_Crescente_Duracao)
                rbDecrescente.text = getText(R.string.sort_Decrescente_Duracao)
            }
            else -> {
                rbCrescente.text = getText(R.string.crescente)
                rbDecrescente.text = getText(R.string.decrescente)
            }
        }
    }

}
