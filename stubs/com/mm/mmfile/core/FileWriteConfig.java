// Stands in for MMFile (com.mm.mmfile, not served): where and how a business's lines are written.
// The stand-in writes plain text: no compression and no encryption.
package com.mm.mmfile.core;

public final class FileWriteConfig {
    public final String logDir;
    public final String filePrefix;
    public final MMLogInfo commonInfo;

    private FileWriteConfig(Builder builder) {
        logDir = builder.logDir;
        filePrefix = builder.filePrefix;
        commonInfo = builder.commonInfo;
    }

    public static final class Builder {
        private String logDir;
        private String filePrefix = "mmfile";
        private MMLogInfo commonInfo;

        public Builder isCrypt(boolean crypt) {
            return this;
        }

        public Builder isCompress(boolean compress) {
            return this;
        }

        public Builder cacheDir(String cacheDir) {
            return this;
        }

        public Builder logDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder commonInfo(MMLogInfo commonInfo) {
            this.commonInfo = commonInfo;
            return this;
        }

        public Builder filePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public FileWriteConfig build() {
            return new FileWriteConfig(this);
        }
    }
}
