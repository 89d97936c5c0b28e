package common

import com.dd.base.user.UserManager

/** Whether a limit prompt may open the plan page: a plan is bought by a signed-in account, not a visitor. */
fun canShowLimit(): Boolean = !UserManager.getInstance().isVisitorLogin
