package model;

public class ProfileData {
    public String primaryValue;
    public String secondaryValue;
    public String tertiaryValue;
}
