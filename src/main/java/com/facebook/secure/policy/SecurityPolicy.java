package com.facebook.secure.policy;

/**
 * Package-private subtype of Policy implemented by BasePolicy.
 */
interface SecurityPolicy extends Policy {
}
