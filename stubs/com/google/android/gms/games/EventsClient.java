// Stand-in for the Google Play Games events client, which is not served here: events are not sent.
package com.google.android.gms.games;

public class EventsClient {

    EventsClient() {
    }

    public void increment(String eventId, int incrementAmount) {
    }
}
