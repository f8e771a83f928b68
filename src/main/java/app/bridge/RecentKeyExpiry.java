package app.bridge;

import java.util.Map;
import java.util.function.Predicate;

// Matches entries stamped at least eight seconds before the cutoff or after it.
public final class RecentKeyExpiry implements Predicate {
    public final long cutoffMillis;

    public RecentKeyExpiry(long cutoffMillis) {
        this.cutoffMillis = cutoffMillis;
    }

    @Override
    public final boolean test(Object o) {
        Map.Entry candidate = (Map.Entry) o;
        // With cutoff 20000, a stamp of 12000 (gap 8000) matches and 12001 does not. Stamps later
        // than the cutoff also match.
        return cutoffMillis - (Long) candidate.getValue() >= 8000L
                || cutoffMillis < (Long) candidate.getValue();
    }
}
