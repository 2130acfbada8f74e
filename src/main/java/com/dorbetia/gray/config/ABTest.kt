package com.dorbetia.gray.config

/**
 * Groups of an A/B test. A is the control group.
 */
enum class ABTest {
    A,
    B,
    C,
}
