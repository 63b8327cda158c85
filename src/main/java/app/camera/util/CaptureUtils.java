/*
 * Static helpers for camera capture code. They merge two option configs, read typed options with
 * fixed defaults, and map small integer codes either to display names or to other integer codes.
 * They also write the EXIF flash tags from image metadata and build single-provider iterators. The
 * remaining helpers pass their arguments into small wrapper objects through xk1.b. No method keeps
 * state between calls, so they can be called in any order.
 */
package app.camera.util;

import android.hardware.camera2.CaptureResult;

import config.CaptureKeys;
import config.CaptureRequestOptions;
import config.CaptureSessionKeys;
import config.Config;
import config.ConfigHolder;
import config.ImageMetadata;
import config.MutableOptionsBundle;
import config.OptionKey;
import config.OptionValue;
import config.OptionsBundle;
import config.SessionConfig;

import capture.CaptureConfigData;
import capture.CaptureType;
import capture.ImplementationMode;

import com.google.android.gms.internal.ads.cl1;
import com.google.android.gms.internal.ads.dl1;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.kd0;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.ss0;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.w60;
import com.google.android.gms.internal.ads.xk1;
import com.google.android.gms.internal.ads.z90;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;

import app.ocr2.CameraCallback;
import app.ocr2.CaptureSurface;
import app.ocr2.FlashMapper;

import logging.Logger2;

import validation.CheckedValue;

import spi.ProviderInterface;

import impl.Camera2Provider;
import impl.ImplProvider;

import kotlinx.coroutines.context.CaptureProvider;

import session.SessionOptions;

/**
 * Abstract only so that it is not instantiated; every member is static.
 */
public abstract class CaptureUtils {

    /**
     * Builds a tz from the source and index and returns whatever xk1.b makes of it; wrapWithIndex
     * does the same starting from a cl1.
     */
    public static cl1 wrapSource(dl1 source, int index) {
        return xk1.b(new tz(source, index));
    }

    public static String concatStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder is changed in place and the whole builder is returned, including any earlier
     * text: a builder holding "a", with text "b" and ch 'c', gives "abc".
     */
    public static String appendChar(StringBuilder builder, String text, char ch) {
        builder.append(text);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The list is fixed-size and holds one newly built ImplProvider, so the iterator yields
     * exactly one element and its remove throws UnsupportedOperationException. Any Throwable
     * raised while building the provider is rethrown as ServiceConfigurationError, keeping its
     * message and cause.
     */
    public static Iterator iterateServices() {
        try {
            return Arrays.asList(new ProviderInterface[]{new ImplProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Both ints are boxed to Integer; if the two keys are equal, secondValue replaces firstValue.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Throws on every call; the argument is never read.
     */
    public static void throwCastError(Object value) {
        throw new ClassCastException();
    }

    /**
     * String.valueOf turns a null message into "null", so the concat does not fail on it; prefix
     * itself must not be null.
     */
    public static void reportError(String message, String prefix, String tag) {
        ss0.f(tag, prefix.concat(String.valueOf(message)));
    }

    /**
     * Only null passes; any non-null value ends in ClassCastException.
     */
    public static void checkNullable(CheckedValue value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static cl1 wrapDelayed(dl1 source, int index) {
        return xk1.b(new w60(source, index));
    }

    /**
     * Same pattern as iterateServices, with one Camera2Provider as the only element.
     */
    public static Iterator iterateProviders() {
        try {
            return Arrays.asList(new CaptureProvider[]{new Camera2Provider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Same rule as checkNullable, for any type.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    // Options of the first config take precedence over those of the second.
    public static OptionsBundle mergeConfigs(Config first, Config second) {
        // Both null gives the shared EMPTY bundle instead of a new one.
        if (first == null && second == null) {
            return OptionsBundle.EMPTY;
        }
        MutableOptionsBundle merged;
        // The second config is copied as the base, so its options stay unless the first config has
        // the same key.
        if (second != null) {
            merged = MutableOptionsBundle.copyOf(second);
        } else {
            merged = MutableOptionsBundle.create();
        }

        // Each key of the first config is written over the copy, which is what gives the first
        // config precedence.
        if (first != null) {
            for (OptionKey key : (Set<OptionKey>) first.listOptions()) {
                mergeOption(merged, second, first, key);
            }
        }
        return OptionsBundle.from(merged);
    }

    // The capture config is merged field by field; unset fields of the first fall back to the second.
    public static void mergeOption(MutableOptionsBundle merged, Config second, Config first, OptionKey key) {
        // The capture config key is the only key merged by field; every other key is copied whole.
        if (Objects.equals(key, CaptureKeys.CAPTURE_CONFIG)) {
            CaptureConfigData cfg1 = (CaptureConfigData) first.retrieveOptionOrDefault(key, null);
            CaptureConfigData cfg2 = second == null ? null : (CaptureConfigData) second.retrieveOptionOrDefault(key, null);
            // The priority is always taken from the first config, even when the value inserted
            // below comes from the second.
            OptionValue value = first.getOptionPriority(key);

            if (cfg1 != null) {
                if (cfg2 != null) {
                    ImplementationMode mode = cfg1.mode;
                    if (mode == null) {
                        mode = cfg2.mode;
                    }
                    CaptureType type = cfg1.type;
                    if (type == null) {
                        type = cfg2.type;
                    }
                    CaptureSurface surface = cfg1.surface;
                    if (surface == null) {
                        surface = cfg2.surface;
                    }
                    int flags = cfg1.flags;
                    // A flags value of 0 counts as unset, so the first config cannot force 0 over
                    // a nonzero value from the second: cfg1 flags 0 and cfg2 flags 5 give 5.
                    if (flags == 0) {
                        flags = cfg2.flags;
                    }
                    // A new CaptureConfigData is built from the chosen fields and becomes the
                    // result.
                    cfg2 = new CaptureConfigData(mode, type, surface, flags);
                    cfg1 = cfg2;
                }
            } else {
                // With no value in the first config, the second's value is used, and it may itself
                // be null.
                cfg1 = cfg2;
            }
            merged.insertOption(key, value, cfg1);
        } else {
            // The key comes from first.listOptions, so the first config holds it and its value and
            // priority are copied as they are.
            merged.insertOption(key, first.getOptionPriority(key), first.retrieveOption(key));
        }
    }

    /**
     * Codes 1 to 4 map to UNKNOWN, NONE, READY and FIRED; any other code gives the string "null",
     * not a null reference.
     */
    public static String flashStateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        return "null";
                    }
                    return "FIRED";
                }
                return "READY";
            }
            return "NONE";
        }
        return "UNKNOWN";
    }

    /**
     * Codes 1 to 5 map to PRIV, YUV, JPEG, JPEG_R and RAW; other codes give "null".
     */
    public static String imageFormatName(int format) {
        if (format != 1) {
            if (format != 2) {
                if (format != 3) {
                    if (format != 4) {
                        if (format != 5) {
                            return "null";
                        }
                        return "RAW";
                    }
                    return "JPEG_R";
                }
                return "JPEG";
            }
            return "YUV";
        }
        return "PRIV";
    }

    /**
     * Codes 1 to 4 map to PostThread, MainThread, BackgroundThread and Async; other codes give
     * "null".
     */
    public static String threadTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        return "null";
                    }
                    return "Async";
                }
                return "BackgroundThread";
            }
            return "MainThread";
        }
        return "PostThread";
    }

    public static boolean containsOption(ConfigHolder holder, OptionKey key) {
        return holder.getConfig().hasOption(key);
    }

    public static void addCallback(ConfigHolder holder, CameraCallback callback) {
        holder.getConfig().registerCallback(callback);
    }

    // A capture result with no camera2 result behind it has none to give.
    public static CaptureResult getCaptureResult() {
        return null;
    }

    public static SessionConfig getSessionConfig(CaptureRequestOptions options) {
        return (SessionConfig) options.retrieveOption(CaptureRequestOptions.SESSION_CONFIG);
    }

    public static SessionOptions getImplementationOptions(CaptureRequestOptions options) {
        // SessionOptions.DEFAULT is used when the option is absent; a null stored under the key
        // throws NullPointerException.
        SessionOptions sessionOptions = (SessionOptions) options.retrieveOptionOrDefault(CaptureSessionKeys.SESSION_OPTIONS, SessionOptions.DEFAULT);
        Objects.requireNonNull(sessionOptions);
        return sessionOptions;
    }

    public static OptionValue getConfigValue(ConfigHolder holder, OptionKey key) {
        return holder.getConfig().getOptionPriority(key);
    }

    public static int getCaptureModeValue(CaptureRequestOptions options) {
        // The result is unboxed from Integer, so a null stored under the key throws
        // NullPointerException; when the option is absent the result is 0.
        return (Integer) options.retrieveOptionOrDefault(CaptureRequestOptions.CAPTURE_MODE, 0);
    }

    public static Set getOptionValues(ConfigHolder holder, OptionKey key) {
        return holder.getConfig().getOptionPriorities(key);
    }

    public static int getTargetValue(CaptureRequestOptions options) {
        return (Integer) options.retrieveOptionOrDefault(CaptureRequestOptions.TARGET, 0);
    }

    public static int getSecondaryValue(CaptureRequestOptions options) {
        return (Integer) options.retrieveOptionOrDefault(CaptureRequestOptions.SECONDARY, 0);
    }

    public static boolean getBooleanOption(CaptureRequestOptions options) {
        // Absent means false; a stored null fails on unboxing.
        return (Boolean) options.retrieveOptionOrDefault(CaptureRequestOptions.BOOLEAN_OPTION, Boolean.FALSE);
    }

    public static boolean getFlagOption(CaptureRequestOptions options) {
        return (Boolean) options.retrieveOptionOrDefault(CaptureRequestOptions.FLAG_OPTION, Boolean.FALSE);
    }

    public static Set getOptionKeys(ConfigHolder holder) {
        return holder.getConfig().listOptions();
    }

    public static void writeFlashExif(ImageMetadata metadata, exif.ExifBuilder builder) {
        int flashState = metadata.getFlashState();
        // State 1 writes no flash tags at all.
        if (flashState == 1) {
            return;
        }
        int flashMode = FlashMapper.mapFlashState(flashState);
        int flashBits;

        // Mapped mode 1 gives 32, mode 2 gives 0 and mode 3 gives 1. Any other mode is logged by
        // the name of the raw state, and nothing is written.
        if (flashMode != 1) {
            if (flashMode != 2) {
                if (flashMode != 3) {
                    Logger2.log("ExifData", "Unknown flash state: ".concat(flashStateName(flashState)));
                    return;
                }
                flashBits = 1;
            } else {
                flashBits = 0;
            }
        } else {
            flashBits = 32;
        }

        // In EXIF, bit 0 of Flash means the flash fired, and LightSource 4 means flash. Only
        // mapped mode 3 sets that bit, so it alone writes LightSource "4" before Flash "1".
        int flashBit = flashBits & 1;
        ArrayList tags = builder.attributes;
        if (flashBit == 1) {
            builder.setAttribute("LightSource", String.valueOf(4), tags);
        }
        builder.setAttribute("Flash", String.valueOf(flashBits), tags);
    }

    public static Object getOptionValue(ConfigHolder holder, OptionKey key) {
        return holder.getConfig().retrieveOption(key);
    }

    public static Object setOptionValue(ConfigHolder holder, OptionKey key, Object value) {
        // Returns the value stored under key, or the given value when the config has none. It is
        // the same lookup the getters above use with their fixed defaults.
        return holder.getConfig().retrieveOptionOrDefault(key, value);
    }

    public static Object setOptionWithPriority(ConfigHolder holder, OptionKey key, OptionValue value) {
        return holder.getConfig().retrieveOptionWithPriority(key, value);
    }

    /**
     * Maps 1 to 3, 2 to 1 and 3 to 2. Any other input runs throw null, which throws
     * NullPointerException.
     */
    public static int convertLensFacing(int facing) {
        if (facing != 1) {
            if (facing != 2) {
                if (facing != 3) {
                    throw null;
                }
                return 2;
            }
            return 1;
        }
        return 3;
    }

    /**
     * Maps 1 to 96, 2 to 384 and 3 to -1; any other input throws NullPointerException.
     */
    public static int mapPixelFormatBits(int format) {
        if (format != 1) {
            if (format != 2) {
                if (format != 3) {
                    throw null;
                }
                return -1;
            }
            return 384;
        }
        return 96;
    }

    /**
     * Each mode from 1 to 5 gives mode minus one as a long, so 3 gives 2L; any other input throws
     * NullPointerException.
     */
    public static long mapExposureTime(int mode) {
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        if (mode != 5) {
                            throw null;
                        }
                        return 4L;
                    }
                    return 3L;
                }
                return 2L;
            }
            return 1L;
        }
        return 0L;
    }

    /**
     * Maps 1 to 96, 2 to 512 and 3 to -1; any other input throws NullPointerException.
     */
    public static int mapSensorSetting(int setting) {
        if (setting != 1) {
            if (setting != 2) {
                if (setting != 3) {
                    throw null;
                }
                return -1;
            }
            return 512;
        }
        return 96;
    }

    public static int sumSizes(int first, int second, int third, int fourth) {
        // Only first is passed through p_2.D; the other three are added as they are, and int
        // overflow wraps without an error.
        return androidx.datastore.preferences.protobuf.p_2.D(first) + second + third + fourth;
    }

    public static cl1 wrapWithIndex(cl1 future, int index) {
        return xk1.b(new tz(future, index));
    }

    /**
     * The function and index are passed into the z90 unchanged; xk1.b gets the result.
     */
    public static cl1 chainWithFunction(cl1 future, kd0 function, int index) {
        return xk1.b(new z90(future, function, index));
    }

    public static cl1 chainWithTwoFutures(cl1 first, kd0 function, cl1 second, int index) {
        // Both futures and the function go into a single et, in the order given.
        return xk1.b(new et(first, function, second, index));
    }

    public static cl1 combineFutures(cl1 first, cl1 second, int index) {
        // Pairs the two futures in a qt with the index and returns what xk1.b gives back.
        return xk1.b(new qt(first, second, index));
    }
}
