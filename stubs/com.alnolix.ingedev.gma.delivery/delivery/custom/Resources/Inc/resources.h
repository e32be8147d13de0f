/* Stand-in resource identifiers of the custom GMA of the GMA delivery stand-in. */
