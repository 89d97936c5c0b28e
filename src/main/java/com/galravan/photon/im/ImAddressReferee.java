/*
 * Chooses which IM server address to connect to and reorders its candidates from connection
 * outcomes. getInstance returns a subclass by session mode, and that subclass supplies the domain,
 * the backup list, persistence and the download hook. getAddress prefers a host from the session
 * listener. In mode 1 it then walks the in-memory list, the saved list, the backup list after
 * repeated failures, and finally the domain with a default port. Otherwise it returns a
 * just-succeeded address once, or an HTTP-DNS result. onAddressSuccess and onAddressFailed move
 * addresses to the front or back and count failures; once the count reaches maxFailedCount they
 * clear the list and call downloadReferee.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.PhotonLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import nx.HttpDnsResolver;

abstract class ImAddressReferee {
    /**
     * Ports for the HTTP-DNS path; one of these six is picked at random on each call.
     */
    private static final int[] ports = new int[]{8001, 8002, 8003, 8004, 8005, 8006};
    /**
     * Failures counted since the last success or reset. It is compared with maxFailedCount, which
     * is set to the list size whenever the list is refilled or reordered, so with three addresses
     * the third counted failure triggers a download.
     */
    protected volatile int currFailedCount;
    protected volatile int maxFailedCount;
    protected static int defaultPort = 8001;
    /**
     * Shared by all instances; this class only shuffles and reads it and never adds to it.
     */
    static final LinkedList<Integer> portList = new LinkedList<>();

    /**
     * One-shot address set on success; the next getAddress call outside mode 1 returns it and then
     * clears it.
     */
    private ApAddress currentAddress;
    /**
     * Candidate list with the preferred address at the head.
     */
    final LinkedList<ApAddress> addresses = new LinkedList<>();

    public static ImAddressReferee getInstance() {
        boolean isOnlySingleConnect = ImSessionHolder.getMode() == 1;
        if (isOnlySingleConnect) {
            return PrimaryConnectorConfig.getInstance();
        } else {
            return BackupConnectorConfig.getInstance();
        }
    }

    public abstract String getDomain();

    public abstract LinkedList<ApAddress> getBackupAddresses();

    public abstract void resetAddressCache();

    public abstract List<ApAddress> loadLocalAddresses();

    public abstract void downloadReferee();

    public abstract void saveAddresses(List<ApAddress> addresses);

    public final synchronized ApAddress getAddress() {

        final String host = ImSessionHolder.getConnectHost();
        if (!TextUtils.isEmpty(host)) {

            // Shuffling before getFirst picks a random port from portList for the
            // listener-supplied host.
            Collections.shuffle(portList);

            PhotonLog.logVerbose("PIM_REFEREE", "[biz] host: %s,port :%d", host, portList.getFirst());

            return new ApAddress(host, portList.getFirst());
        }

        if (ImSessionHolder.getMode() == 1) {

            //单链接模式：依次取内存缓存、本地缓存、备用地址，最后取默认地址
            if (!addresses.isEmpty()) {

                PhotonLog.logInfo("PIM_REFEREE", "[memory cache] get im address : %s in %s", addresses.peekFirst(), Arrays.toString(addresses.toArray()));
                return addresses.peekFirst();
            }

            // Consulted only when the memory list is empty; the loaded list becomes the memory
            // list and resets the failure threshold to its size.
            final List<ApAddress> cachedApList = loadLocalAddresses();
            if (cachedApList != null && !cachedApList.isEmpty()) {
                addresses.addAll(cachedApList);
                maxFailedCount = addresses.size();
                PhotonLog.logInfo("PIM_REFEREE", "[local cache] get im address : %s in %s", addresses.peekFirst(), Arrays.toString(addresses.toArray()));
                return addresses.peekFirst();
            }

            //失败次数超过地址数加3次后，改用备用地址
            if (currFailedCount >= maxFailedCount + 3 && addresses.isEmpty()
                    && !getBackupAddresses().isEmpty()) {
                // The memory and saved lists are both empty here, so backups are used only after
                // failures pass the old threshold by three; e.g. with maxFailedCount 2, the fifth
                // counted failure switches to backups and resets the count.
                addresses.addAll(getBackupAddresses());
                resetAddressCache();
                currFailedCount = 0;
                maxFailedCount = addresses.size();
                return addresses.peekFirst();
            }

            // Last resort: the domain itself, with a random portList entry, or the previous
            // defaultPort (initially 8001) when portList is empty.
            if (!portList.isEmpty()) {
                Collections.shuffle(portList);
                defaultPort = portList.getFirst();
            }
            ApAddress apAddress = new ApAddress(getDomain(), defaultPort);
            PhotonLog.logInfo("PIM_REFEREE", "[default] get im address : %s", apAddress);
            return apAddress;
        }

        // Returns the address recorded by the last success exactly once, so a later call falls
        // through to a fresh DNS lookup.
        final ApAddress apToTry = this.currentAddress;
        if (apToTry != null) {
            this.currentAddress = null;
            return apToTry;
        }

        // Resolves the domain through HTTP DNS and pairs the IP with a random port from ports.
        String ip = HttpDnsResolver.getResolver("").resolveHost(getDomain());
        new StringBuilder().append(getDomain()).append(" -> ").append(ip);

        return new ApAddress(ip, ports[new Random().nextInt(ports.length)]);
    }

    /**
     * Records the success with the resolver and resets the failure count; only addresses whose
     * host differs from the domain are promoted into the list and saved.
     */
    public final synchronized void onAddressSuccess(ApAddress ap) {
        if (ap == null) return;
        HttpDnsResolver.getResolver("").recordSuccess(getDomain(), ap.host);
        this.currFailedCount = 0;
        PhotonLog.logWarn("PIM_REFEREE", "im address success : %s", ap.toString());
        if (!TextUtils.equals(getDomain(), ap.host))
            setCurrentAddress(ap);
    }

    public final synchronized void setCurrentAddress(ApAddress apAddress) {
        if (apAddress == null) return;
        this.currentAddress = apAddress;
        PhotonLog.logWarn("PIM_REFEREE", "save ap : %s", apAddress.toString());
        // Moves an existing entry to the head or inserts a new one there, then saves; e.g. setting
        // C on [A, B, C] gives [C, A, B].
        int currFirstIndex = addresses.indexOf(apAddress);
        if (currFirstIndex > 0) {
            addresses.remove(currFirstIndex);
            addresses.addFirst(apAddress);
        } else if (currFirstIndex < 0) {
            addresses.addFirst(apAddress);
        }

        maxFailedCount = addresses.size();
        saveAddresses(addresses);
        PhotonLog.logInfo("PIM_REFEREE", "[memory cache] setCurrentAddress : %s in %s", addresses.peekFirst(), Arrays.toString(addresses.toArray()));
    }

    public final synchronized void onAddressFailed(ApAddress ap) {
        if (ap == null) return;

        // Failures while the device is offline are ignored, so they neither count nor reorder the
        // list.
        if (!NetworkMonitor.isNetworkAvailable()) {
            PhotonLog.logWarn("PIM_REFEREE", "im address failed : %s network unavailable", ap.toString());
            return;
        }

        HttpDnsResolver.getResolver("").recordFailure(getDomain(), ap.host);

        // A failure of the head, or any failure while the list is empty, counts toward the
        // download threshold.
        if (addresses.isEmpty() || ap.equals(addresses.peekFirst())) {
            currFailedCount++;
            PhotonLog.logVerbose("PIM_REFEREE", "im address failed %d : %s", currFailedCount, ap.toString());

            //达到最大失败次数，触发下载下一批地址
            if (currFailedCount >= maxFailedCount) {
                PhotonLog.logWarn("PIM_REFEREE", "[download referee] apCurrFailedCount(%d) >= AP_MAX_FAILED_COUNT(%d)", currFailedCount, maxFailedCount);
                // The count is not reset here, so until a success or a backup switch, each further
                // failure with an empty list repeats the clear and download.
                addresses.clear();
                downloadReferee();
                return;
            }

            int currIndex = addresses.indexOf(ap);
            if (currIndex < 0) return;
            // Rotates the failed head to the tail so the next mode-1 getAddress returns the
            // following entry; e.g. A failing on [A, B, C] gives [B, C, A].
            if (currIndex != addresses.size() - 1) {
                addresses.remove(currIndex);
                addresses.addLast(ap);
            }
            saveAddresses(addresses);
        } else {
            // A failure of a non-head address is counted and moved to the tail, but it cannot
            // trigger a download in this call.
            int currFailedIndex = addresses.indexOf(ap);
            if (currFailedIndex < 0) return;
            currFailedCount++;
            if (currFailedIndex != addresses.size() - 1) {
                addresses.remove(currFailedIndex);
                addresses.addLast(ap);
            }
            saveAddresses(addresses);
        }
    }
}
