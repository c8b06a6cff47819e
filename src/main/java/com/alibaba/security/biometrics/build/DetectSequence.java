/*
 * Builds a random order of liveness actions and maps numeric action codes to detector types.
 * randomSequence picks one code from each of two pools, orders the pair, then trims it to the
 * requested length, and codeToDetectType turns each code into an ABDetectType.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.service.model.detector.ABDetectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class DetectSequence {
    static int[] firstCodes = new int[]{0, 1};
    static int[] secondCodes = new int[]{5, 6};

    private static List<Integer> randomSequence(int length) {
        List<Integer> sequenceCode = new ArrayList<>();
        Random rand = new Random();
        // One of blink or mouth (0 or 1) and one of yaw or pitch up (5 or 6), each picked with
        // even odds.
        int first = firstCodes[rand.nextInt(2)];
        int second = secondCodes[rand.nextInt(2)];
        sequenceCode.add(first);
        sequenceCode.add(second);
        // The first code is always below the second, so way 0 leaves the list as [first, second],
        // while way 1 swaps it, e.g. [1, 6] becomes [6, 1].
        int way = rand.nextInt(2);
        switch (way) {
            case 0:
                Collections.sort(sequenceCode);
                break;
            case 1:
                Collections.reverse(sequenceCode);
        }

        // Removes items from the front, so length 1 keeps only the later item, e.g. [6, 1] becomes
        // [1]; length 0 or less empties the list, and length 2 or more leaves it unchanged.
        while (sequenceCode.size() > length && sequenceCode.size() > 0) {
            sequenceCode.remove(0);
        }

        return sequenceCode;
    }

    private static ABDetectType codeToDetectType(int code) {
        // Codes outside 0 to 7 match no case and give DONE.
        ABDetectType res = ABDetectType.DONE;
        switch (code) {
            case 0:
                res = ABDetectType.BLINK;
                break;
            case 1:
                res = ABDetectType.MOUTH;
                break;
            case 2:
                res = ABDetectType.POS_PITCH;
                break;
            case 3:
                res = ABDetectType.POS_YAW_LEFT;
                break;
            case 4:
                res = ABDetectType.POS_YAW_RIGHT;
                break;
            case 5:
                res = ABDetectType.POS_YAW;
                break;
            case 6:
                res = ABDetectType.POS_PITCH_UP;
                break;
            case 7:
                res = ABDetectType.POS_PITCH_DOWN;
                break;
        }

        return res;
    }
}
