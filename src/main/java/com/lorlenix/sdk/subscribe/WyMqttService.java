/*
 * Singleton holder for one MQTT client. disconnect closes the connected client and drops the
 * reference.
 */
package com.lorlenix.sdk.subscribe;

import com.lorlenix.sdk.utils.SdkLogger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The SDK's MQTT link; on exit it is closed when one is connected.
 */
public class WyMqttService {
    private static final WyMqttService INSTANCE = new WyMqttService();
    private MqttClient client;

    public static WyMqttService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns without doing anything when there is no client or it is not connected, so an
     * unconnected client stays referenced. A failed disconnect is logged, and the reference is
     * cleared either way.
     */
    public void disconnect() {
        if (client == null || !client.isConnected()) {
            return;
        }
        try {
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            SdkLogger.logError("mqtt disconnect failed: " + e);
        }
        client = null;
    }
}
