/*
 * Gives ImAddressReferee its address sources for the apDomain setup: a persisted list in
 * PhotonIMPreferences and a fallback list built once in the static initializer. The fallback list
 * and portList are shuffled at class load, so their order differs between runs. saveAddresses,
 * loadLocalAddresses and downloadReferee work on the same stored list, while resetAddressCache
 * empties the fallback list held in memory.
 */
package com.galravan.photon.im;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BackupConnectorConfig extends ImAddressReferee {
    private boolean initialized = false;
    private volatile long createTime = PhotonIMPreferences.getRefereeLastUpdateTime();
    private volatile long updateTime = PhotonIMPreferences.getRefereeUpdateInterval();

    static final LinkedList<ApAddress> serverList = new LinkedList<>();
    private static volatile BackupConnectorConfig instance;

    static {
        LinkedList<ApAddress> preBuildList = ImUrlConfig.getInstance().preBuildApList;
        // A prebuilt list from ImUrlConfig replaces the built-in defaults entirely; otherwise
        // twelve entries are added, two hosts each on ports 8001 to 8006.
        if (preBuildList != null){
            serverList.addAll(preBuildList);
        } else {
            serverList.add(new ApAddress("203.0.113.10", 8001));
            serverList.add(new ApAddress("203.0.113.10", 8002));
            serverList.add(new ApAddress("203.0.113.10", 8003));
            serverList.add(new ApAddress("203.0.113.10", 8004));
            serverList.add(new ApAddress("203.0.113.10", 8005));
            serverList.add(new ApAddress("203.0.113.10", 8006));

            serverList.add(new ApAddress("203.0.113.11", 8001));
            serverList.add(new ApAddress("203.0.113.11", 8002));
            serverList.add(new ApAddress("203.0.113.11", 8003));
            serverList.add(new ApAddress("203.0.113.11", 8004));
            serverList.add(new ApAddress("203.0.113.11", 8005));
            serverList.add(new ApAddress("203.0.113.11", 8006));
        }
        Collections.shuffle(serverList);

        // Adds the six ports 8001 to 8006 to portList and shuffles them.
        LinkedList<Integer> ports = portList;
        ports.add(8001);
        ports.add(8002);
        ports.add(8003);
        ports.add(8004);
        ports.add(8005);
        ports.add(8006);
        Collections.shuffle(ports);
    }

    public static BackupConnectorConfig getInstance() {
        if (instance == null) {
            synchronized (BackupConnectorConfig.class) {
                if (instance == null) {
                    instance = new BackupConnectorConfig();
                }
            }
        }
        return instance;
    }

    private BackupConnectorConfig() {
    }

    @Override
    public final void saveAddresses(List<ApAddress> addressList) {
        PhotonIMPreferences.setApAddressList(addressList);
    }

    @Override
    public final void resetAddressCache() {
        // Clears the same static list that getBackupAddresses returns, so any caller still holding
        // it sees it empty.
        serverList.clear();
    }

    @Override
    public final String getDomain() {
        return ImUrlConfig.getInstance().apDomain;
    }

    @Override
    public final LinkedList<ApAddress> getBackupAddresses() {
        // Returns the live static list itself, not a copy, so changes by a caller reach every
        // later reader.
        return BackupConnectorConfig.serverList;
    }

    @Override
    public final void downloadReferee() {
        // Despite the name, it only removes the stored address list; nothing is fetched here.
        PhotonIMPreferences.clearApAddressList();
    }

    @Override
    public final List<ApAddress> loadLocalAddresses() {
        return PhotonIMPreferences.getApAddressList();
    }
}
