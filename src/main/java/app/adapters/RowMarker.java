package app.adapters;

// marker interface without members
public interface RowMarker { }
