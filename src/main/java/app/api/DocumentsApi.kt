package app.api

/**
 * The studio's documents API (docs_endpoint), for agreement documents. Nothing calls it yet.
 */
interface DocumentsApi
