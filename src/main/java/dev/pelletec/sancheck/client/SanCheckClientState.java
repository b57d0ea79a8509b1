/*
 * Holds the last hallucination values received from the server for client code to read.
 */
package dev.pelletec.sancheck.client;

import dev.pelletec.sancheck.SanCheckSyncPacket;

public final class SanCheckClientState {
    private static int hallucinationChance;
    private static int tempTicks;

    private SanCheckClientState() {
    }

    /**
     * Both fields are overwritten together, so they always come from the same packet.
     */
    public static void apply(SanCheckSyncPacket packet) {
        hallucinationChance = packet.hallucinationChance();
        tempTicks = packet.tempTicks();
    }

    public static int hallucinationChance() {
        return hallucinationChance;
    }

    public static int tempTicks() {
        return tempTicks;
    }
}
