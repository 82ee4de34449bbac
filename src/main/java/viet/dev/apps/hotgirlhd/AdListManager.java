package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Holds one ad list of the config (ERC_LIST_*_AD_JS_ARR), read from the store on first use and
 * replaced when a new config brings another one, and, for the lists that have one, the network
 * order the config gives (ERC_ORDER_*_AD), so a changed order is saved.
 */
public abstract class AdListManager {
    private final PrefKey listKey;
    private final PrefKey orderKey;
    private ArrayList<AdNetworkItem> adList;
    private String order;

    protected AdListManager(PrefKey listKey, PrefKey orderKey) {
        this.listKey = listKey;
        this.orderKey = orderKey;
    }

    public ArrayList<AdNetworkItem> getAdList() {
        // null means the list has not been read yet. parseList never returns null, so the store is
        // read once until updateAdList or a new instance replaces the list.
        if (adList == null) {
            updateAdList(PrefStore.getInstance().getString(listKey));
        }
        return adList;
    }

    public void updateAdList(String json) {
        adList = AdNetworkItem.parseList(json);
    }

    public boolean isOrderChanged(String newOrder) {
        return !TextUtils.equals(getOrder(), newOrder);
    }

    public void updateOrder(String newOrder) {
        order = newOrder;
    }

    private String getOrder() {
        // A list without an order key keeps order null, so any non-null new order counts as
        // changed.
        if (order == null && orderKey != null) {
            order = PrefStore.getInstance().getString(orderKey);
        }
        return order;
    }

    /**
     * The units that can be requested: AdMob units (the network whose ad formats the app loads)
     * with a usable id, in list order. The other networks are only started (AdConfigManager), so
     * the network order does not change which unit is tried.
     */
    public ArrayList<AdNetworkItem> getLoadableUnits() {
        ArrayList<AdNetworkItem> units = new ArrayList<>(getAdList());
        // The filter works on a copy, so the cached list keeps its non-AdMob entries.
        units.removeIf(unit -> !unit.isAdMob() || !AdIdChecker.isValid(unit.id));
        return units;
    }
}
