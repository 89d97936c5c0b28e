/*
 * Keeps saved view hierarchy state for list items, keyed by each holder's item id, and can be
 * parcelled. saveViewState fetches or creates the item's ViewState and fills it from the item
 * view, and restoreViewState pushes that state back. Each Creator must read fields in the same
 * order that writeToParcel writes them.
 */
package com.talvetra.android.mm.cement2

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.collection.LongSparseArray
import app.adapter2.ItemViewHolder

class ViewHolderState(
        initialCapacity: Int = 10
):LongSparseArray<ViewHolderState.ViewState>(initialCapacity),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = size()

        // Written as a count and then id/state pairs, and ViewHolderStateCreator reads the count
        // first to know how many pairs follow.
        parcel.writeInt(size)
        for (i in 0 until size){
            parcel.writeLong(keyAt(i))
            parcel.writeParcelable(valueAt(i),0)
        }
    }

    fun restoreViewState(holder: ItemViewHolder?){
        // Null holders, and holders whose canRecycleItem is false, are skipped both here and in
        // saveViewState.
        if (holder == null || !holder.canRecycleItem()) return
        val id = holder.itemId

        val viewState = get(id)

        @Suppress("NAME_SHADOWING") val viewState1 = viewState ?: return

        viewState1.restoreHierarchyState(holder.itemView)
    }

    fun saveViewState(holder: ItemViewHolder?){
        if (holder == null || !holder.canRecycleItem()) return

        val id = holder.itemId
        val v = holder.itemView
        var viewState = get(id)
        // An existing ViewState is reused, so entries for views not saved this time are kept and
        // the others are overwritten.
        if (viewState == null) {
            viewState = ViewState()
        }

        viewState.saveHierarchyState(v)

        put(id,viewState)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR:ViewHolderStateCreator = ViewHolderStateCreator()
    }

    /**
     * Maps view ids to saved Parcelable state, and when both ids and v are given their first
     * initialCapacity elements are copied in.
     */
    class ViewState(
            initialCapacity: Int = 10,
            ids:IntArray? = null, v:Array<Parcelable>? = null
    ):SparseArray<Parcelable>(initialCapacity), Parcelable {
        init {
            if (ids != null && v != null) {
                // initialCapacity also serves as the element count, so for a size of 3 the first
                // three ids are paired with the first three values, and both arrays must be at
                // least that long.
                for (i in 0 until initialCapacity){
                    put(ids[i], v[i])
                }
            }
        }

        fun restoreHierarchyState(view: View){
            val id = view.id
            assignSavingId(view)
            view.restoreHierarchyState(this)
            // The original id is put back, so a view that had NO_ID ends up without an id again.
            view.id = id
        }

        fun saveHierarchyState(view: View){
            val id = view.id
            assignSavingId(view)
            view.saveHierarchyState(this)
            view.id = id
        }

        // A view without an id cannot save or restore its hierarchy state, so lend it a temporary one.
        fun assignSavingId(v: View){
            if (v.id == View.NO_ID){
                v.id = R.id.view_model_state_saving_id
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val size = size()

            val ids = IntArray(size)
            val v = arrayOfNulls<Parcelable>(size)
            for (i in 0 until size){
                ids[i] = keyAt(i)
                v[i] = valueAt(i)
            }
            // The size goes first because the creator must pre-size the int array that
            // readIntArray fills.
            parcel.writeInt(size)
            parcel.writeIntArray(ids)
            parcel.writeParcelableArray(v,flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField val CREATOR:ViewStateCreator = ViewStateCreator()
        }

        class ViewStateCreator: Parcelable.ClassLoaderCreator<ViewState> {
            override fun createFromParcel(p: Parcel?): ViewState? {
                return createFromParcel(p,null)
            }

            override fun createFromParcel(p: Parcel?, classLoader: ClassLoader?): ViewState? {
                // A null parcel or a null parcelable array yields null instead of a ViewState.
                if (p != null) {
                    val size = p.readInt()

                    val ids = IntArray(size)
                    p.readIntArray(ids)
                    val v = p.readParcelableArray(classLoader)
                    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val v1 = v as Array<Parcelable>?
                    return if (v1 != null) {
                        ViewState(size,ids, v1)
                    }else{
                        null
                    }
                }else{
                    return null
                }
            }

            override fun newArray(size: Int): Array<ViewState?> {
                return arrayOfNulls(size)
            }

        }
    }

    class ViewHolderStateCreator : Parcelable.Creator<ViewHolderState>{
        override fun createFromParcel(source: Parcel): ViewHolderState {
            val size = source.readInt()
            val viewHolderState = ViewHolderState(size)

            for (i in 0 until size){
                // Each state is read with ViewState's class loader, in the same key-then-value
                // order that writeToParcel used.
                viewHolderState.put(source.readLong(),source.readParcelable(ViewState::class.java.classLoader))
            }
            return viewHolderState
        }

        override fun newArray(size: Int): Array<ViewHolderState?> {
            return arrayOfNulls(size)
        }


    }
}
