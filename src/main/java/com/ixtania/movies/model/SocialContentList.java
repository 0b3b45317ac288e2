/*
 * Content list that also maps each ContentInfo to the social accounts linked with it. The
 * no-argument constructor starts with an empty map, while the other constructor and the setter
 * store the given map by reference.
 */
package com.ixtania.movies.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialContentList extends ContentList {
    private static final long       serialVersionUID = -5979354922114286293L;

    // Fields
    private Map<ContentInfo, List<SocialAccount>> mAccountsMap;

    // Constructors
    public SocialContentList() {
        mAccountsMap = new HashMap<ContentInfo, List<SocialAccount>>(0);
    }

    public SocialContentList(final List<ContentInfo> contentInfoList,
            final Map<ContentInfo, List<SocialAccount>> accountsMap) {
        super(contentInfoList);
        mAccountsMap = accountsMap;
    }

    // Getters
    public List<SocialAccount> getAccounts(final ContentInfo contentInfo) {
        // A plain map lookup: it gives null for content with no entry, and matching relies on
        // ContentInfo's equals and hashCode.
        return mAccountsMap.get(contentInfo);
    }

    public Map<ContentInfo, List<SocialAccount>> getAccountsMap() {
        return mAccountsMap;
    }

    // Setters
    public void setAccountsMap(final Map<ContentInfo, List<SocialAccount>> accountsMap) {
        mAccountsMap = accountsMap;
    }

}
