/*
 * Names the four gamification screens: reward, leaderboard, earn coins and badges.
 */
package com.ixtania.movies.model;

public enum GamificationScreenType {
    REWARD, LEADERBOARD, EARN_COINS, MY_BADGES
}
