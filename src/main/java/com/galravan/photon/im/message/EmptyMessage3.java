/*
 * A protobuf message type with no declared fields, whose whole content is the set of unknown
 * fields kept from parsing or merging. Serialization, size, equality and hashing all look only at
 * those unknown fields. Instances come from three paths: the shared default instance, the builder
 * (toBuilder or newBuilder, then mergeFrom, then build), or the parser, which reads every tag into
 * the unknown field set. The builder's stream merge parses through the same parser and then merges
 * the result, so data read before a parse failure still reaches the builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class EmptyMessage3 extends GeneratedMessageV3 implements EmptyMessageOrBuilder3 {

    /**
     * Used for the shared default instance and as the first step of the parsing constructor,
     * leaving the unknown fields empty.
     */
    private EmptyMessage3() {
        
    }

    /**
     * The base constructor takes the builder's unknown fields, which is how buildPartial carries
     * merged data into the new message.
     */
    private EmptyMessage3(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.emptyMessage3FieldAccessorTable.ensureFieldAccessorsInitialized(
                            EmptyMessage3.class, EmptyMessageBuilder.class);
    }


    /**
     * Cache with three states: -1 means not yet checked, 1 means initialized, 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields the check cannot fail, so the first call stores 1 and returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public final void writeTo(CodedOutputStream codedOutputStream)
                        throws IOException {
      // Only the unknown fields exist to write, so the output is exactly the bytes that were kept
      // when parsing.
      unknownFields.writeTo(codedOutputStream);
    }

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks a size not yet computed; the message is immutable, so the first result stays
        // valid.
        if (size != -1) return size;

        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public final boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyMessage3)) {
            // Any other type goes to the base comparison, which compares descriptors and field
            // values.
            return super.equals(obj);
        }
        EmptyMessage3 other = (EmptyMessage3) obj;

        // Two instances are equal exactly when their unknown fields are equal, since that is all
        // they hold.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        // 0 marks a hash not yet computed, so a computed hash that happens to be 0 is recomputed
        // on each call.
        if (hash != 0) {
            return hash;
        }
        // Mixing in the descriptor's hash keeps other message types with the same unknown fields
        // from sharing a hash; with descriptor hash D and unknown-field hash U the result is 29 *
        // (779 + D) + U.
        hash = (779 + ChatProto.emptyMessage3Descriptor.hashCode());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

      @java.lang.Override
      public final EmptyMessageBuilder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static EmptyMessageBuilder newBuilder(EmptyMessage3 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      public final EmptyMessageBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is enough and the merge is
        // skipped.
        return this == DEFAULT_INSTANCE
            ? new EmptyMessageBuilder() : new EmptyMessageBuilder().mergeFrom(this);
      }

      @java.lang.Override
      public final EmptyMessageBuilder newBuilderForType(
          BuilderParent parent) {
        // The parent is told about later changes through onChanged, so a parent builder can
        // refresh its cached state.
        EmptyMessageBuilder builder = new EmptyMessageBuilder(parent);
        return builder;
      }
      public static final class EmptyMessageBuilder extends GeneratedMessageV3.Builder<EmptyMessageBuilder>
    		  implements EmptyMessageOrBuilder3 {

        @Override
        public final FieldAccessorTable internalGetFieldAccessorTable() {
          return ChatProto.emptyMessage3FieldAccessorTable.ensureFieldAccessorsInitialized(
                  EmptyMessage3.class, EmptyMessageBuilder.class);
        }


        private EmptyMessageBuilder() {
            maybeForceBuilderInitialization();
        }

        private EmptyMessageBuilder(
            BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
          
        }

        @Override
        public final EmptyMessageBuilder clear() {
            super.clear();
            return this;
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
          return ChatProto.emptyMessage3Descriptor;
        }

        @Override
        public final EmptyMessage3 getDefaultInstanceForType() {
            return EmptyMessage3.getDefaultInstance();
        }

        @Override
        public final EmptyMessage3 build() {
            // isInitialized on the message always returns true, so build never throws here.
            EmptyMessage3 result = buildPartial();
            if (!result.isInitialized()) {
            	throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final EmptyMessage3 buildPartial() {
            // The new message takes its unknown fields from this builder, which stays usable
            // afterward.
            EmptyMessage3 appInfo = new EmptyMessage3(this);

            onBuilt();
            return appInfo;
        }

        @Override
        public final EmptyMessageBuilder clone() {
            return super.clone();
          }
        @Override
        public final EmptyMessageBuilder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.setField(field, value);
        }

        @Override
        public final EmptyMessageBuilder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public final EmptyMessageBuilder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public final EmptyMessageBuilder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final EmptyMessageBuilder addRepeatedField(
                final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final EmptyMessageBuilder mergeFrom(
                final Message other) {
            // A message of this type takes the typed path, which merges unknown fields directly;
            // any other message goes to the base merge.
            if (other instanceof EmptyMessage3) {
                return mergeFrom((EmptyMessage3) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final EmptyMessageBuilder mergeFrom(final EmptyMessage3 other) {
            // Identity check only: merging the empty default instance would change nothing, so
            // onChanged is not fired.
            if (other == EmptyMessage3.getDefaultInstance()) {
                return this;
            }
            this.mergeUnknownFields(other.unknownFields);
            // Notifies a parent builder, if any, that this builder's content changed.
            onChanged();
            return this;
        }
        
        
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final EmptyMessageBuilder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            EmptyMessage3 parsedMessage = null;
            try {
                // Parses a whole message from the stream and merges it afterward, rather than
                // reading tags into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                // The parser attaches the partly read message to the exception, so the fields read
                // before the failure can be recovered.
                parsedMessage = (EmptyMessage3) e.getUnfinishedMessage();
                // If the failure wrapped an I/O error, that error is thrown in place of the
                // protobuf exception.
                throw e.unwrapIOException();
            }
            finally {
                // Runs on success and on failure alike, so partly parsed unknown fields are merged
                // before any exception leaves.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final EmptyMessageBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
            // Uses the proto3 setter that the base builder provides for unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final EmptyMessageBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * Created once when the class loads and shared by getDefaultInstance, toBuilder and the
       * identity check in the builder's mergeFrom.
       */
      private static final EmptyMessage3 DEFAULT_INSTANCE;
      static {
          DEFAULT_INSTANCE = new EmptyMessage3();
      }

      public static EmptyMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final Parser<EmptyMessage3> PARSER =
          new AbstractParser<EmptyMessage3>() {
          @java.lang.Override
          public final EmptyMessage3 parsePartialFrom(
                  final CodedInputStream input,
                  final ExtensionRegistryLite extensionRegistry)
                  throws InvalidProtocolBufferException {
              // Each call builds a new message straight from the stream through the parsing
              // constructor.
              return new EmptyMessage3(input, extensionRegistry);
          }
        };

      public static Parser<EmptyMessage3> parser() {
        return PARSER;
      }

      @java.lang.Override
      public final Parser<EmptyMessage3> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public final EmptyMessage3 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      private EmptyMessage3(
              final CodedInputStream input,
              final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          this();
          // A null registry fails at once, before any input is read.
          if (extensionRegistry == null) {
              throw new NullPointerException();
          }
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
          try {
              // The message has no fields: every tag is kept as an unknown field until the input ends.
              boolean done = false;
              while (!done) {
                  // readTag returns 0 once the input is used up, which ends the loop.
                  int tag = input.readTag();
                  switch (tag) {
                  case 0:
                      done = true;
                      break;
                  default: {
                      // Returns false when it meets a group-end tag, which also ends this message.
                      if (!parseUnknownFieldProto3(input, unknownFields,
                              extensionRegistry, tag)) {
                          done = true;
                      }
                      break;
                  }
                  }
              }
          }
          catch (InvalidProtocolBufferException e) {
              // The partly built message goes with the exception, which is what the builder's
              // stream merge recovers.
              throw e.setUnfinishedMessage(this);
          }
          catch (java.io.IOException e) {
              // Plain I/O errors are wrapped so that callers only deal with
              // InvalidProtocolBufferException, still carrying the unfinished message.
              throw new InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(this);
          } finally {
              // Done in finally so that even an unfinished message holds the fields read so far.
              this.unknownFields = unknownFields.build();
              makeExtensionsImmutable();
          }
      }

}
