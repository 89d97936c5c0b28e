/*
 * Holds five nullable String values, each mapped by SerializedName to its JSON key and marked
 * Expose, with a getter and setter per field. If passed through FormRequestBodyConverter, form
 * names come from the Java field names such as momoId and macAddress, because that converter reads
 * fields and getters rather than SerializedName.
 */
package upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadTokenParams {
  /**
   * Expose changes output only when the Gson instance is built with
   * excludeFieldsWithoutExposeAnnotation; a plain new Gson() ignores it.
   */
  @SerializedName("token")
  @Expose
  @Nullable
  public String token;

  @SerializedName("momoid")
  @Expose
  @Nullable
  public String momoId;

  @Expose
  @Nullable
  @SerializedName("nickname")
  public String nickname;

  @SerializedName("avatar")
  @Expose
  @Nullable
  public String avatar;

  @SerializedName("mac_address")
  @Expose
  @Nullable
  public String macAddress;

  @Nullable
  public final String getAvatar() {
    return this.avatar;
  }

  @Nullable
  public final String getMacAddress() {
    return this.macAddress;
  }

  @Nullable
  public final String getMomoId() {
    return this.momoId;
  }

  @Nullable
  public final String getNickname() {
    return this.nickname;
  }

  @Nullable
  public final String getToken() {
    return this.token;
  }

  public final void setAvatar(@Nullable String avatar) {
    this.avatar = avatar;
  }

  public final void setMacAddress(@Nullable String macAddress) {
    this.macAddress = macAddress;
  }

  public final void setMomoId(@Nullable String momoId) {
    this.momoId = momoId;
  }

  public final void setNickname(@Nullable String nickname) {
    this.nickname = nickname;
  }

  public final void setToken(@Nullable String token) {
    this.token = token;
  }

  @Override
  @NotNull
  public String toString() {
    // Prints every value in full, token included, and writes null for unset fields.
    return "FDTUploadTokenParams(token=" + this.token + ", momoId=" + this.momoId + ", nickeName=" + this.nickname + ", avatar=" + this.avatar + ", macAddress=" + this.macAddress + ")";
  }
}
