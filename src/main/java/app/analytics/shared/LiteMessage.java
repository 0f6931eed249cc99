package app.analytics.shared;

/**
 * A small immutable-once-built message; its Builder copies the instance before changing a built one.
 */
public abstract class LiteMessage implements Cloneable {

    public static class Builder {
        public LiteMessage instance;
        public boolean isBuilt;

        public Builder(LiteMessage instance) {
            this.instance = instance;
        }

        /**
         * Replaces the instance with a clone, so a message already returned by build keeps its
         * field values.
         */
        public void copyOnWrite() {
            try {
                instance = (LiteMessage) instance.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen while LiteMessage implements Cloneable, so a failure here is
                // treated as a broken invariant.
                throw new AssertionError(e);
            }
        }

        public LiteMessage build() {
            isBuilt = true;
            return instance;
        }
    }
}
