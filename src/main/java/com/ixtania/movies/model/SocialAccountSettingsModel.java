/*
 * Owns one AccountInfoModel, created at construction, and forwards setAccountItemModel to it;
 * getAccountInfoModel always returns that same object.
 */
package com.ixtania.movies.model;

public class SocialAccountSettingsModel implements IModel {

    private AccountInfoModel mAccountInfoModel ;

    public SocialAccountSettingsModel(){
        init();
    }

    private void init(){
        mAccountInfoModel = new AccountInfoModel();
    }

    public AccountInfoModel getAccountInfoModel(){
        return mAccountInfoModel;
    }

    public void setAccountItemModel(){
        mAccountInfoModel.setAccountItemModel();
    }

}
