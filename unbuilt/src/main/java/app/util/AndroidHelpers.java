package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import billing.UseCaseController;

import compat.CallbackReceiver;

import navigation.Destination;

/**
 * Helpers for Android API calls.
 */
public abstract class AndroidHelpers {
    
    /** No-op. */
    public static void doNothing() {}
    
    /**
     * Creates a NotificationChannel for offline notifications.
     * 
     * @param importance The importance level (e.g., NotificationManager.IMPORTANCE_DEFAULT)
     * @return A new NotificationChannel configured for offline notifications
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        // The channel id must stay equal to the one in getOfflineChannel, or the lookup returns
        // null.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }
    
    /**
     * Retrieves the offline notification channel from the NotificationManager.
     * 
     * @param notificationManager The NotificationManager instance
     * @return The offline NotificationChannel, or null if not yet created
     */
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created through the
        // NotificationManager.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
    
    /**
     * Returns the current sticky broadcast matching the filter, without registering a receiver.
     * 
     * @param context The Android Context
     * @param intentFilter Filter for which broadcasts to match
     * @return The sticky intent matching the filter, or null if none
     */
    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // A null receiver makes this only return the latest sticky broadcast; nothing is
        // registered, so nothing needs unregistering.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * Hides the badge on a NotificationChannel.
     * 
     * @param channel The NotificationChannel to configure
     */
    public static void hideBadge(NotificationChannel channel) {
        // Takes effect only if called before the channel is passed to createNotificationChannel;
        // after that the system keeps its own setting.
        channel.setShowBadge(false);
    }
    
    /**
     * Registers a BroadcastReceiver with the RECEIVER_NOT_EXPORTED flag.
     * 
     * @param context The Android Context
     * @param receiver The BroadcastReceiver to register
     * @param intentFilter Filter for which broadcasts to receive
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Not exported, so only broadcasts from this app or the system reach the receiver;
        // unregister it with the same context.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * Registers a CallbackReceiver with the RECEIVER_NOT_EXPORTED flag.
     * 
     * @param context The Android Context
     * @param receiver The CallbackReceiver to register
     * @param intentFilter Filter for which broadcasts to receive
     */
    public static void registerCallbackReceiver(Context context, CallbackReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * Registers a Destination receiver with the RECEIVER_NOT_EXPORTED flag.
     * 
     * @param context The Android Context
     * @param destination The Destination receiver to register
     * @param intentFilter Filter for which broadcasts to receive
     */
    public static void registerRequestReceiver(Context context, Destination destination, IntentFilter intentFilter) {
        context.registerReceiver(destination, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    /**
     * Registers a UseCaseController with the RECEIVER_EXPORTED flag.
     * 
     * @param context The Android Context
     * @param controller The UseCaseController to register
     * @param intentFilter Filter for which broadcasts to receive
     */
    public static void registerLegacyReceiver(Context context, UseCaseController controller, IntentFilter intentFilter) {
        // Unlike the other helpers this uses RECEIVER_EXPORTED, so matching broadcasts sent by
        // other apps are delivered too.
        context.registerReceiver(controller, intentFilter, Context.RECEIVER_EXPORTED);
    }
    
    /**
     * Sets the color mode in an Android Configuration.
     * 
     * @param config The Configuration object
     * @param colorMode The color mode constant
     */
    public static void setColorMode(Configuration config, int colorMode) {
        // Replaces the whole field, which carries both the wide color gamut bits and the HDR bits.
        config.colorMode = colorMode;
    }
}
