// Stand-in for the ad mediation SDK: the reward of a reward video that was watched through.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
