/*
 * Supplies the contacts shown for email invites. A list can be given to the constructor, but
 * getInviteFriendEmailIds replaces the field on each call with a freshly built list of seventeen
 * identical placeholder entries and returns that.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendEmailContactListModel implements IModel {

	private List<InviteEmailContactListItem> mInviteEmailContactListItems;

	/**
	 * Leaves the list null until the getter is first called.
	 */
	public InviteFriendEmailContactListModel() {
	}

	/**
	 * Keeps the given list by reference; the getter below overwrites this field.
	 */
	public InviteFriendEmailContactListModel(
			List<InviteEmailContactListItem> newItemsList) {
		mInviteEmailContactListItems = newItemsList;
	}

	/**
	 * Every call allocates a new list, so edits to a previously returned list do not carry over to
	 * the next call.
	 */
	public List<InviteEmailContactListItem> getInviteFriendEmailIds() {
		mInviteEmailContactListItems = new ArrayList<InviteEmailContactListItem>();
		// Each entry has an empty image URL and the stock user drawable as its image id, so only
		// the local resource supplies a picture.
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));

		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));
		mInviteEmailContactListItems.add(new InviteEmailContactListItem("",
				R.drawable.invite_friends_ic_user, "sam", "Rivers","sam.rivers@mail.example"));

		// The caller gets the model's own list, so changes to it show through the field until the
		// next call rebuilds it.
		return mInviteEmailContactListItems;
	}
}
