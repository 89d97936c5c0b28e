/*
 * Represents a location as a protocol buffer message: a coordinate-system enum number, longitude,
 * latitude, an address and a detailed address. Messages are created in two ways: by parsing wire
 * bytes through PARSER and the stream constructor, or by filling a GeoLocationBuilder and calling
 * buildPartial. Serialization skips any field still at its default, so zero numbers and empty
 * strings never reach the wire. Unknown fields are kept when parsing and written back out. The two
 * string fields switch lazily between String and ByteString form and cache each conversion, and
 * the size and hash are computed once and memoized.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// PROTOBUF FILE
public final class GeoLocation extends GeneratedMessageV3 implements GeoLocationOrBuilder {
   /**
    * Holds the raw enum number, not a CoordSystem, so a number read from the wire that CoordSystem
    * does not define is still kept and written back.
    */
   public int coordinateSystem;
   public double lng;
   public double lat;
   /**
    * Holds either a String or a UTF-8 ByteString, whichever form was last needed; the getters
    * replace it with the converted form.
    */
   private volatile Object address;
   private volatile Object detailedAddress;
   /**
    * Tri-state cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized;
   private static final GeoLocation defaultInstance = new GeoLocation();
   /**
    * Every parse builds a fresh GeoLocation through the stream constructor, so parsed messages
    * never share state.
    */
   private static final Parser<GeoLocation> PARSER = new AbstractParser<GeoLocation>() {
      public GeoLocation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new GeoLocation(input, extensionRegistry);
      }
   };

   private GeoLocation(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Sets the proto3 defaults; both defaultInstance and the stream constructor, through this(),
    * start from these values.
    */
   private GeoLocation() {
      this.memoizedIsInitialized = -1;
      this.coordinateSystem = 0;
      this.lng = 0.0D;
      this.lat = 0.0D;
      this.address = "";
      this.detailedAddress = "";
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private GeoLocation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // Dereferences the registry so that a null registry fails at once with a
      // NullPointerException.
      extensionRegistry.getClass();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            // Each tag is the field number shifted left three bits plus the wire type; for example
            // 17 = 2 << 3 | 1 is field 2 as a 64-bit value, and 34 = 4 << 3 | 2 is field 4 as a
            // length-delimited string.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               this.coordinateSystem = input.readEnum();
               break;
            case 17:
               this.lng = input.readDouble();
               break;
            case 25:
               this.lat = input.readDouble();
               break;
            case 34:
               this.address = input.readStringRequireUtf8();
               break;
            case 42:
               this.detailedAddress = input.readStringRequireUtf8();
               break;
            default:
               // Stores unrecognised fields in unknownFields; a false return ends the loop, as a
               // zero tag does.
               if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs even when parsing fails, so the unfinished message attached to the exception still
         // carries the unknown fields read so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   /**
    * Binds the shared reflection accessor table to this class and its builder on first use.
    */
   public FieldAccessorTable internalGetFieldAccessorTable() {
      return ChatProto.geoLocationFieldAccessorTable.ensureFieldAccessorsInitialized(GeoLocation.class, GeoLocation.GeoLocationBuilder.class);
   }

   public String getAddress() {
      // After a parse the field holds a ByteString; the first call decodes it and stores the
      // String so later calls skip the decoding.
      Object ref = this.address;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.address = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   private ByteString getAddressBytes() {
      // Mirror of getAddress: encodes a String once and keeps the bytes for later size and write
      // calls.
      Object ref = this.address;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.address = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public String getDetailedAddress() {
      Object ref = this.detailedAddress;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.detailedAddress = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   private ByteString getDetailedAddressBytes() {
      Object ref = this.detailedAddress;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.detailedAddress = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so an unchecked state resolves to true and is cached.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Writes the enum only when it differs from the number of CoordSystem.WGS84.
      if (this.coordinateSystem != CoordSystem.WGS84.getNumber()) {
         output.writeEnum(1, this.coordinateSystem);
      }

      // Because -0.0 == 0.0 in Java, a negative zero is also left off the wire.
      if (this.lng != 0.0D) {
         output.writeDouble(2, this.lng);
      }

      if (this.lat != 0.0D) {
         output.writeDouble(3, this.lat);
      }

      // Calling getAddressBytes first leaves address in ByteString form, so writeString gets bytes
      // that are already encoded.
      if (!this.getAddressBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 4, this.address);
      }

      if (!this.getDetailedAddressBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 5, this.detailedAddress);
      }

      this.unknownFields.writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSize;
      // Any value other than -1 is the cached size from an earlier call.
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Applies the same skip-default checks as writeTo, so the computed size matches the bytes
         // actually written.
         if (this.coordinateSystem != CoordSystem.WGS84.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.coordinateSystem);
         }

         if (this.lng != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(2, this.lng);
         }

         if (this.lat != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(3, this.lat);
         }

         if (!this.getAddressBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.address);
         }

         if (!this.getDetailedAddressBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.detailedAddress);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof GeoLocation)) {
         return super.equals(obj);
      } else {
         GeoLocation other = (GeoLocation)obj;
         // Compares the doubles by bit pattern, so two NaN values count as equal but 0.0 and -0.0
         // do not, which keeps equals consistent with hashCode.
         return this.coordinateSystem != other.coordinateSystem ? false : (Double.doubleToLongBits(this.lng) != Double.doubleToLongBits(other.lng) ? false : (Double.doubleToLongBits(this.lat) != Double.doubleToLongBits(other.lat) ? false : (!this.getAddress().equals(other.getAddress()) ? false : (!this.getDetailedAddress().equals(other.getDetailedAddress()) ? false : this.unknownFields.equals(other.unknownFields)))));
      }
   }

   public int hashCode() {
      // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
      // call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Mixes in the descriptor's hash and each field number before its value, so equal values
         // held in different fields give different hashes.
         hash = 19 * hash + ChatProto.geoLocationDescriptor.hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.coordinateSystem;
         hash = 37 * hash + 2;
         hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.lng));
         hash = 37 * hash + 3;
         hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.lat));
         hash = 37 * hash + 4;
         hash = 53 * hash + this.getAddress().hashCode();
         hash = 37 * hash + 5;
         hash = 53 * hash + this.getDetailedAddress().hashCode();
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public GeoLocation.GeoLocationBuilder newBuilderForType() {
      return newBuilder();
   }

   public static GeoLocation.GeoLocationBuilder newBuilder() {
      return defaultInstance.toBuilder();
   }

   public static GeoLocation.GeoLocationBuilder newBuilder(GeoLocation prototype) {
      return defaultInstance.toBuilder().mergeGeoLocation(prototype);
   }

   public GeoLocation.GeoLocationBuilder toBuilder() {
      // The default instance has nothing to copy, so it gets an empty builder; any other message
      // is merged into a new builder.
      return this == defaultInstance ? new GeoLocation.GeoLocationBuilder() : (new GeoLocation.GeoLocationBuilder()).mergeGeoLocation(this);
   }

   public GeoLocation.GeoLocationBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      GeoLocation.GeoLocationBuilder builder = new GeoLocation.GeoLocationBuilder(parent);
      return builder;
   }

   public static GeoLocation getDefaultInstance() {
      return defaultInstance;
   }

   public static Parser<GeoLocation> parser() {
      return PARSER;
   }

   public Parser<GeoLocation> getParserForType() {
      return PARSER;
   }

   public GeoLocation getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Mutable counterpart of GeoLocation whose fields start at the same defaults; setters change
    * single fields and buildPartial copies them all into a new message.
    */
   public static final class GeoLocationBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<GeoLocation.GeoLocationBuilder> implements GeoLocationOrBuilder {
      private int coordinateSystem;
      private double lng;
      private double lat;
      private Object address;
      private Object detailedAddress;

      public FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.geoLocationFieldAccessorTable.ensureFieldAccessorsInitialized(GeoLocation.class, GeoLocation.GeoLocationBuilder.class);
      }

      private GeoLocationBuilder() {
         this.coordinateSystem = 0;
         this.address = "";
         this.detailedAddress = "";
         boolean forceBuilderInit = GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      private GeoLocationBuilder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.coordinateSystem = 0;
         this.address = "";
         this.detailedAddress = "";
         boolean forceBuilderInit = GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public GeoLocation.GeoLocationBuilder clear() {
         super.clear();
         this.coordinateSystem = 0;
         this.lng = 0.0D;
         this.lat = 0.0D;
         this.address = "";
         this.detailedAddress = "";
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.geoLocationDescriptor;
      }

      public GeoLocation getDefaultInstanceForType() {
         return GeoLocation.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so build never throws and returns the same result as
       * buildPartial.
       */
      public GeoLocation build() {
         GeoLocation result = (GeoLocation)this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public GeoLocation buildPartial() {
         // Copies the string fields in whatever String or ByteString form they hold.
         GeoLocation result = new GeoLocation(this);
         result.coordinateSystem = this.coordinateSystem;
         result.lng = this.lng;
         result.lat = this.lat;
         result.address = this.address;
         result.detailedAddress = this.detailedAddress;
         this.onBuilt();
         return result;
      }

      public GeoLocation.GeoLocationBuilder mergeFrom(Message other) {
         if (other instanceof GeoLocation) {
            return this.mergeGeoLocation((GeoLocation)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public GeoLocation.GeoLocationBuilder mergeGeoLocation(GeoLocation other) {
         // Every field of the default instance is at its default, so merging it would change
         // nothing.
         if (other == GeoLocation.getDefaultInstance()) {
            return this;
         } else {
            // Only non-default fields of other overwrite this builder; for example, if this
            // builder has lat 5.0 and other has lat 0.0, lat stays 5.0.
            if (other.coordinateSystem != 0) {
               this.setCoordinateSystemValue(other.coordinateSystem);
            }

            if (other.lng != 0.0D) {
               this.setLng(other.lng);
            }

            if (other.lat != 0.0D) {
               this.setLat(other.lat);
            }

            if (!other.getAddress().isEmpty()) {
               // Copies the raw field rather than getAddress(), which keeps whichever String or
               // ByteString form other currently holds.
               this.address = other.address;
               this.onChanged();
            }

            if (!other.getDetailedAddress().isEmpty()) {
               this.detailedAddress = other.detailedAddress;
               this.onChanged();
            }

            // Unknown fields from other are added to this builder's unknown fields rather than
            // replacing them.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      public GeoLocation.GeoLocationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // Stays null if parsing fails before any message is produced, in which case nothing is
         // merged.
         GeoLocation parsedMessage = null;

         try {
            parsedMessage = (GeoLocation)GeoLocation.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Takes the partly read message so that the finally block merges the fields read
            // before the failure, then rethrows the underlying IOException.
            parsedMessage = (GeoLocation)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeGeoLocation(parsedMessage);
            }

         }

         return this;
      }

      public final GeoLocation.GeoLocationBuilder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFieldsProto3(unknownFields);
      }

      /**
       * Takes a raw number so that mergeGeoLocation can copy enum values CoordSystem does not
       * define.
       */
      private GeoLocation.GeoLocationBuilder setCoordinateSystemValue(int value) {
         this.coordinateSystem = value;
         this.onChanged();
         return this;
      }

      public GeoLocation.GeoLocationBuilder setCoordinateSystem(CoordSystem value) {
         // A null enum is rejected; only defined constants can be set through this method.
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.coordinateSystem = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      public GeoLocation.GeoLocationBuilder setLng(double value) {
         this.lng = value;
         this.onChanged();
         return this;
      }

      public GeoLocation.GeoLocationBuilder setLat(double value) {
         this.lat = value;
         this.onChanged();
         return this;
      }

      public GeoLocation.GeoLocationBuilder setAddress(String value) {
         // Proto3 string fields cannot be null. Set an empty string to clear the address.
         if (value == null) {
            throw new NullPointerException();
         } else {
            // Stored as a String; it is encoded to bytes only when the built message is sized or
            // written.
            this.address = value;
            this.onChanged();
            return this;
         }
      }

      public GeoLocation.GeoLocationBuilder setDetailedAddress(String value) {
         // Same null rule as setAddress; use an empty string to clear the detailed address.
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.detailedAddress = value;
            this.onChanged();
            return this;
         }
      }
   }
}
