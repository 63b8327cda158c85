/*
 * Builds the ClientTelemetry API definition once, in a static block, from a fresh client key and
 * builder. sendTelemetryRequest wraps a payload in a TelemetryCallbacks call that needs the
 * logging feature and submits it; when it runs, TelemetryCallbacks.execute sends the payload to
 * the bound service.
 */
package clienttelemetry;

import android.content.Context;

import tasks.PendingTask;

import keys.ApiClientKey;

import api.ApiClientBase;
import api.ApiDefinition;
import api.ApiOptionSet;
import api.ApiSettings;

import calls.CallBuilder;

import feature.ApiFeature;

import service.TelemetryPayload;

import support.TelemetryFeatures;

public final class ClientTelemetryClient extends ApiClientBase {
    public static final ApiDefinition API;

    static {
        ApiClientKey clientKey = new ApiClientKey();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
        ApiDefinition definition = new ApiDefinition("ClientTelemetry.API", clientBuilder, clientKey);
        API = definition;
    }

    public final PendingTask sendTelemetryRequest(TelemetryPayload payload) {
        CallBuilder builder = new CallBuilder();
        builder.features = new ApiFeature[]{TelemetryFeatures.logging};
        // With autoResolve false the call is not resolved automatically.
        builder.autoResolve = false;
        // Kind 0 makes no difference here: execute ignores kind and casts the delegate to
        // TelemetryPayload, so a null payload is sent as the absent marker.
        builder.call = new TelemetryCallbacks(0, payload);
        return submit(2, new CallBuilder((CallBuilder) builder, (ApiFeature[]) builder.features, builder.autoResolve, builder.methodKey));
    }

    public ClientTelemetryClient(Context context, ApiDefinition api, ApiOptionSet options, ApiSettings settings) {
        super(context, api, options, settings);
    }
}
