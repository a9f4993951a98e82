/*
 * Extension that stores the given view holder into these RecyclerView layout params' mViewHolder
 * field.
 */
package androidx.recyclerview.widget

fun RecyclerView.LayoutParams.setHolder(holder: RecyclerView.ViewHolder){
    mViewHolder = holder
}
