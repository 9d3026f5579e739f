package app.network;

/** Told of each network check that has run (see TaskBuilder). */
public abstract class PhraseHistory {
    public abstract void onRecorded(NetworkResult result);
}
