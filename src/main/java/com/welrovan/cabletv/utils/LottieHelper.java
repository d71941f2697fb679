package com.welrovan.cabletv.utils;

/**
 * Where the Lottie animations and their images lie in the assets.
 */
public final class LottieHelper {
    private static final String LOTTIE_FOLDER = "lottie/";

    private LottieHelper() {
    }

    /**
     * The asset path of an animation file, for LottieAnimationView.setAnimation(String).
     */
    public static String loadLottieFile(String name) {
        return LOTTIE_FOLDER + name;
    }

    /**
     * The asset folder of the animations' images, for setImageAssetsFolder.
     */
    public static String getLottieImageFolder() {
        return LOTTIE_FOLDER + "images/";
    }
}
