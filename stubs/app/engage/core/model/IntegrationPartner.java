// Stand-in for the engagement SDK (outside SDK): a partner SDK that the engagement SDK runs inside.
package app.engage.core.model;

public enum IntegrationPartner {
    SEGMENT
}
