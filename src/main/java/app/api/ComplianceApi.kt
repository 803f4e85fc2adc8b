package app.api

/**
 * The studio's compliance API (compliance_endpoint), for purchase agreements. Nothing calls it
 * yet.
 */
interface ComplianceApi
