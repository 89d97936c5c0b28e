/*
 * Gives ImAddressReferee its address sources for the hwApDomain setup: a persisted hw list in
 * PhotonIMPreferences and a fallback list built once in the static initializer. The fallback list
 * and portList are shuffled at class load, so their order differs between runs. saveAddresses,
 * loadLocalAddresses and downloadReferee all use the hw key, kept apart from the list stored for
 * the apDomain setup. resetAddressCache empties only the in-memory fallback list.
 */
package com.galravan.photon.im;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class PrimaryConnectorConfig extends ImAddressReferee {
    static final LinkedList<ApAddress> serverList = new LinkedList<>();
    private static volatile PrimaryConnectorConfig instance;

    static {
        LinkedList<ApAddress> preBuildList = ImUrlConfig.getInstance().preBuildApList;
        // A prebuilt list from ImUrlConfig replaces the defaults entirely; otherwise eighteen
        // entries are added: one named host and two numeric hosts, each on ports 8001 to 8006.
        if (preBuildList != null){
            serverList.addAll(preBuildList);
        } else {
            serverList.add(new ApAddress("connector.example", 8001));
            serverList.add(new ApAddress("connector.example", 8002));
            serverList.add(new ApAddress("connector.example", 8003));
            serverList.add(new ApAddress("connector.example", 8004));
            serverList.add(new ApAddress("connector.example", 8005));
            serverList.add(new ApAddress("connector.example", 8006));

            serverList.add(new ApAddress("203.0.113.20", 8001));
            serverList.add(new ApAddress("203.0.113.20", 8002));
            serverList.add(new ApAddress("203.0.113.20", 8003));
            serverList.add(new ApAddress("203.0.113.20", 8004));
            serverList.add(new ApAddress("203.0.113.20", 8005));
            serverList.add(new ApAddress("203.0.113.20", 8006));

            serverList.add(new ApAddress("203.0.113.21", 8001));
            serverList.add(new ApAddress("203.0.113.21", 8002));
            serverList.add(new ApAddress("203.0.113.21", 8003));
            serverList.add(new ApAddress("203.0.113.21", 8004));
            serverList.add(new ApAddress("203.0.113.21", 8005));
            serverList.add(new ApAddress("203.0.113.21", 8006));
        }

        // Shuffling spreads the starting address at random.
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

    public static PrimaryConnectorConfig getInstance() {
        if (instance == null) {
            synchronized (ImAddressReferee.class) {
                if (instance == null) {
                    instance = new PrimaryConnectorConfig();
                }
            }
        }
        return instance;
    }

    private PrimaryConnectorConfig() {
    }

    @Override
    public final void saveAddresses(List<ApAddress> addressList) {
        PhotonIMPreferences.setHwApAddressList(addressList);
    }

    @Override
    public final void resetAddressCache() {
        // Clears the same static list that getBackupAddresses returns, so any caller still holding
        // it sees it empty.
        serverList.clear();
    }

    @Override
    public final String getDomain() {
        return ImUrlConfig.getInstance().hwApDomain;
    }

    @Override
    public final List<ApAddress> loadLocalAddresses() {
        return PhotonIMPreferences.getHwApAddressList();
    }

    @Override
    public final LinkedList<ApAddress> getBackupAddresses() {
        // Returns the live static list itself, not a copy, so changes by a caller reach every
        // later reader.
        return PrimaryConnectorConfig.serverList;
    }

    @Override
    public final void downloadReferee() {
        // Despite the name, it only removes the stored hw address list; nothing is fetched here.
        PhotonIMPreferences.clearHwApAddressList();
    }
}
