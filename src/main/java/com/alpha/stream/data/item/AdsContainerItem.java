/*
 * Gives an ad container a list row of its own: it is a HistoryListTitle that reports a different
 * view type.
 */
package com.alpha.stream.data.item;

public class AdsContainerItem extends HistoryListTitle{
    public static int ADS_LIST_CONTAINER = AdsContainerItem.class.hashCode();

    @Override
    public int getItemType() {
        return ADS_LIST_CONTAINER;
    }
}
