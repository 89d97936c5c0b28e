// Stands in for MMFile (com.mm.mmfile, not served): which businesses (log tags) write to which
// file configuration.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

public final class Strategy {
    final String[] businesses;
    final FileWriteConfig config;

    private Strategy(Builder builder) {
        businesses = builder.businesses;
        config = builder.config;
    }

    public static final class Builder {
        private String[] businesses = new String[0];
        private FileWriteConfig config;

        public Builder businesses(String... businesses) {
            this.businesses = businesses;
            return this;
        }

        public Builder fileWriteConfig(FileWriteConfig config) {
            this.config = config;
            return this;
        }

        public Strategy build() {
            return new Strategy(this);
        }
    }
}
