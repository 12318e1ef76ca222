/*
 * Only nests a listener interface that reports an item's click and long click by position.
 */
package com.dralatec.bussticket.adapter;

public class CommonViewHolder {
    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
