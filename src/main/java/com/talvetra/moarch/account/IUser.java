/*
 * Declares getter-only access to a user's profile data and requires implementations to support
 * Java serialization.
 */
package com.talvetra.moarch.account;

import java.io.Serializable;

public interface IUser extends Serializable {
    public String getId();

    public String getName();

    public String getAvatar();

    public int getAge();

    public int getGender();

    public String getDisplayName();

}
